// Part of the server stand-in (stubs/), not the real server API: only the materials that SelbeMex names, and AIR.
package org.bukkit;

public enum Material { AIR, ARROW, CROSSBOW, ENDER_PEARL, FISHING_ROD, TOTEM_OF_UNDYING, WOLF_ARMOR }
