// Part of the server stand-in (stubs/), not the real server API: an effect for a number of ticks; effects do not wear off here.
package org.bukkit.potion;

public class PotionEffect {
    private final PotionEffectType type;
    private final int duration;

    public PotionEffect(PotionEffectType type, int duration, int amplifier) { this(type, duration, amplifier, false, true); }

    public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles) {
        this.type = type;
        this.duration = duration;
    }

    public PotionEffectType getType() { return type; }
    public int getDuration() { return duration; }

    @Override
    public String toString() { return type + " " + duration + " ticks"; }
}
