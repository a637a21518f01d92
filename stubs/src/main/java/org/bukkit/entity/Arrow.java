// Part of the server stand-in (stubs/), not the real server API: an arrow; it hurts nobody here.
package org.bukkit.entity;

public class Arrow extends Projectile {
    private boolean critical;

    public void setDamage(double damage) {}
    public boolean isCritical() { return critical; }
    public void setCritical(boolean critical) { this.critical = critical; }
}
