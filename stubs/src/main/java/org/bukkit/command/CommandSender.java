// Part of the server stand-in (stubs/), not the real server API: a player or the console.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
