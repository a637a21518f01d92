// Part of the server stand-in (stubs/), not the real server API: a holder of @EventHandler methods.
package org.bukkit.event;

public interface Listener {}
