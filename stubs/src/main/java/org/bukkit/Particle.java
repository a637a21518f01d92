// Part of the server stand-in (stubs/), not the real server API: only the particles that SelbeMex names.
package org.bukkit;

public enum Particle { EXPLOSION }
