// Part of the server stand-in (stubs/), not the real server API: a fishing rod was cast or reeled in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerFishEvent extends PlayerEvent {
    public enum State { FISHING, CAUGHT_FISH, CAUGHT_ENTITY, REEL_IN }

    private final State state;

    public PlayerFishEvent(Player player, State state) {
        super(player);
        this.state = state;
    }

    public State getState() { return state; }
}
