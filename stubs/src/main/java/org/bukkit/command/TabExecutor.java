// Part of the server stand-in (stubs/), not the real server API: both halves of a command.
package org.bukkit.command;

public interface TabExecutor extends CommandExecutor, TabCompleter {}
