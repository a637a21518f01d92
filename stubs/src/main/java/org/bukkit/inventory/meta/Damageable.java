// Part of the server stand-in (stubs/), not the real server API: meta that can carry wear.
package org.bukkit.inventory.meta;

public interface Damageable {
    void setDamage(int damage);
}
