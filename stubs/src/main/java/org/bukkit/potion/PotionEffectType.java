// Part of the server stand-in (stubs/), not the real server API: only the effects that SelbeMex names.
package org.bukkit.potion;

public enum PotionEffectType { DARKNESS, FIRE_RESISTANCE, SPEED, STRENGTH }
