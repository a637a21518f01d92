package com.selbemex.listeners;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Replaces the global join, quit and death broadcasts with messages sent only to nearby players in
 * the same world.
 */
public class ProximityListener implements Listener {

    @EventHandler public void onJoin(PlayerJoinEvent e) {
        e.setJoinMessage(null);
        Player p = e.getPlayer();
        // Scanning only the same world keeps distance() from comparing across worlds. The joining
        // player is in the list and sees their own message.
        for (Player t : p.getWorld().getPlayers())
            if (t.getLocation().distance(p.getLocation()) <= 250)
                t.sendMessage("§e" + p.getName() + " joined");
    }

    @EventHandler public void onQuit(PlayerQuitEvent e) {
        e.setQuitMessage(null);
        Player p = e.getPlayer();
        for (Player t : p.getWorld().getPlayers())
            if (t.getLocation().distance(p.getLocation()) <= 250)
                t.sendMessage("§e" + p.getName() + " left");
    }

    @EventHandler public void onDeath(PlayerDeathEvent e) {
        String m = e.getDeathMessage();
        e.setDeathMessage(null);
        Player p = e.getEntity();
        // Deaths use a 150-block radius, while join and quit use 250.
        for (Player t : p.getWorld().getPlayers())
            if (t.getLocation().distance(p.getLocation()) <= 150)
                t.sendMessage(m);
    }
}
