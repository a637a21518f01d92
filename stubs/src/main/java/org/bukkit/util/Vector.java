// Part of the server stand-in (stubs/), not the real server API: a mutable 3D vector.
package org.bukkit.util;

/**
 * Lacks equals and hashCode here, so equal vectors compare by identity, unlike Bukkit.
 */
public class Vector {
    private double x, y, z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }

    public double length() { return Math.sqrt(x * x + y * y + z * z); }

    public Vector add(Vector other) {
        x += other.x;
        y += other.y;
        z += other.z;
        return this;
    }

    public Vector multiply(double factor) {
        x *= factor;
        y *= factor;
        z *= factor;
        return this;
    }

    public Vector normalize() { return multiply(1 / length()); }

    @Override
    public Vector clone() { return new Vector(x, y, z); }
}
