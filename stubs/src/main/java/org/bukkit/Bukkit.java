// Part of the server stand-in (stubs/), not the real server API: the static way in to the running server.
package org.bukkit;

import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    public static Server server;

    private Bukkit() {}

    public static PluginManager getPluginManager() { return server.pluginManager; }
    public static BukkitScheduler getScheduler() { return server.scheduler; }
    public static BanList getBanList(BanList.Type type) { return server.bans; }
    public static List<Player> getOnlinePlayers() { return server.world.getPlayers(); }

    /** As on a server: the exact name, else the online player with the shortest name starting with it. */
    public static Player getPlayer(String name) {
        Player found = getPlayerExact(name);
        if (found != null) return found;
        for (Player player : getOnlinePlayers())
            if (player.getName().toLowerCase().startsWith(name.toLowerCase())
                    && (found == null || player.getName().length() < found.getName().length())) found = player;
        return found;
    }

    public static Player getPlayerExact(String name) {
        for (Player player : getOnlinePlayers()) if (player.getName().equalsIgnoreCase(name)) return player;
        return null;
    }

    /** Runs "name args..." through the command's executor; false when no plug-in has the command. */
    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        PluginCommand command = server.commands.get(words[0].toLowerCase());
        if (command == null) return false;
        return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
