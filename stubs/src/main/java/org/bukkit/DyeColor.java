// Part of the server stand-in (stubs/), not the real server API: only the colours that SelbeMex names.
package org.bukkit;

public enum DyeColor { RED }
