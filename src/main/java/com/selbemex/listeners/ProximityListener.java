/*
 * Hides the server-wide join, quit and death messages and sends each one only to players in the
 * same world within a configured distance. The join and quit lines are rebuilt in yellow, while
 * deaths reuse the original message text. The range for each message type comes from config,
 * looked up once for each nearby candidate.
 */
package com.selbemex.listeners;

import com.selbemex.SelbeMex;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class ProximityListener implements Listener {

    @EventHandler public void onJoin(PlayerJoinEvent e) {
        e.setJoinMessage(null);
        Player p = e.getPlayer();
        // The joining player is at distance zero, so they also see their own join line.
        for (Player t : p.getWorld().getPlayers())
            if (t.getLocation().distance(p.getLocation()) <= range("join-range", 250))
                t.sendMessage("§e" + p.getName() + " joined");
    }

    @EventHandler public void onQuit(PlayerQuitEvent e) {
        e.setQuitMessage(null);
        Player p = e.getPlayer();
        for (Player t : p.getWorld().getPlayers())
            if (t.getLocation().distance(p.getLocation()) <= range("leave-range", 250))
                t.sendMessage("§e" + p.getName() + " left");
    }

    @EventHandler public void onDeath(PlayerDeathEvent e) {
        // The original text is kept before the broadcast is cleared, so it can be relayed only to
        // nearby players.
        String m = e.getDeathMessage();
        e.setDeathMessage(null);
        Player p = e.getEntity();
        // Each message has its own range, set together by /ossetting proximity-range; deaths
        // default to 150 blocks, join and quit to 250.
        for (Player t : p.getWorld().getPlayers())
            if (t.getLocation().distance(p.getLocation()) <= range("death-range", 150))
                t.sendMessage(m);
    }

    /**
     * Keys live under "proximity-messages", for example "proximity-messages.death-range".
     */
    private int range(String key, int def) {
        return SelbeMex.getInstance().getConfig().getInt("proximity-messages." + key, def);
    }
}
