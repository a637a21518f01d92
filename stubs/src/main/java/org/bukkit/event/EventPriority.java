// Part of the server stand-in (stubs/), not the real server API: handlers run in this order, lowest first.
package org.bukkit.event;

public enum EventPriority { NORMAL, HIGHEST }
