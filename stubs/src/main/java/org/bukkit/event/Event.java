// Part of the server stand-in (stubs/), not the real server API: something that happened; listeners may cancel it.
package org.bukkit.event;

public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
