// Part of the server stand-in (stubs/), not the real server API: one attribute's value.
package org.bukkit.attribute;

public class AttributeInstance {
    private final double value;

    public AttributeInstance(double value) { this.value = value; }

    public double getValue() { return value; }
}
