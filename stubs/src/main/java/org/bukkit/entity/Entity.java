// Part of the server stand-in (stubs/), not the real server API: a thing in the world that moves by its velocity.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
    private Location location;
    private Vector velocity = new Vector(0, 0, 0);
    private boolean gravity = true, valid = true;
    private int fireTicks;

    public Location getLocation() { return location.clone(); }
    public World getWorld() { return location.getWorld(); }
    public Vector getVelocity() { return velocity.clone(); }
    public void setVelocity(Vector velocity) { this.velocity = velocity.clone(); }
    public void setGravity(boolean gravity) { this.gravity = gravity; }
    public int getFireTicks() { return fireTicks; }
    public void setFireTicks(int fireTicks) { this.fireTicks = fireTicks; }
    public boolean isValid() { return valid; }
    public boolean isDead() { return !valid; }

    /** Nothing is heard from entities here. */
    public void setSilent(boolean silent) {}

    public boolean teleport(Location to) {
        location = to.clone();
        return true;
    }

    public void remove() {
        valid = false;
        getWorld().entities.remove(this);
    }

    /** Gravity pulls 0.04 a tick; the ground stops what falls onto it, the void below does not. */
    public void tick() {
        double before = location.getY();
        if (gravity) velocity.add(new Vector(0, -0.04, 0));
        location.add(velocity);
        if (before >= World.GROUND + 1 && location.getY() < World.GROUND + 1) {
            location.setY(World.GROUND + 1);
            velocity = new Vector(0, 0, 0);
        }
    }
}
