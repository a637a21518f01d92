// Part of the server stand-in (stubs/), not the real server API: an event that a player caused.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public abstract class PlayerEvent extends Event {
    private final Player player;

    protected PlayerEvent(Player player) { this.player = player; }

    public Player getPlayer() { return player; }
}
