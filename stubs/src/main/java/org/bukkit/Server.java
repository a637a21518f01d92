// Part of the server stand-in (stubs/), not the real server API: the state of one running server, made anew at each start.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    public final World world = new World("world");
    public final PluginManager pluginManager = new PluginManager();
    public final BukkitScheduler scheduler = new BukkitScheduler();
    public final BanList bans = new BanList();
    public final Map<String, PluginCommand> commands = new HashMap<>();

    /** One game tick: the due tasks run, then every entity moves. */
    public void tick() {
        scheduler.tick();
        world.tick();
    }
}
