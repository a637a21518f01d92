// Part of the server stand-in (stubs/), not the real server API: an entity that someone shot.
package org.bukkit.entity;

public class Projectile extends Entity {
    private LivingEntity shooter;

    public LivingEntity getShooter() { return shooter; }
    public void setShooter(LivingEntity shooter) { this.shooter = shooter; }
}
