// Part of the server stand-in (stubs/), not the real server API: a place in a world, with a facing.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {
    private final World world;
    private double x, y, z;
    private final float yaw, pitch;

    public Location(World world, double x, double y, double z) { this(world, x, y, z, 0, 0); }

    public Location(World world, double x, double y, double z, float yaw, float pitch) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public World getWorld() { return world; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public void setY(double y) { this.y = y; }
    public int getBlockX() { return (int) Math.floor(x); }
    public int getBlockY() { return (int) Math.floor(y); }
    public int getBlockZ() { return (int) Math.floor(z); }

    public Location add(double dx, double dy, double dz) {
        x += dx;
        y += dy;
        z += dz;
        return this;
    }

    public Location add(Vector v) { return add(v.getX(), v.getY(), v.getZ()); }

    /**
     * This stub measures across worlds without complaint, unlike Bukkit, which throws
     * IllegalArgumentException when the two locations lie in different worlds.
     */
    public double distance(Location other) {
        return new Vector(x - other.x, y - other.y, z - other.z).length();
    }

    /** Yaw 0 looks along +z and pitch 90 straight down, as in the game. */
    public Vector getDirection() {
        double yawRad = Math.toRadians(yaw), pitchRad = Math.toRadians(pitch);
        return new Vector(-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad),
            Math.cos(yawRad) * Math.cos(pitchRad));
    }

    @Override
    public Location clone() { return new Location(world, x, y, z, yaw, pitch); }
}
