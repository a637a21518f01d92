// Part of the server stand-in (stubs/), not the real server API: a command that the server knows.
package org.bukkit.command;

public class Command {}
