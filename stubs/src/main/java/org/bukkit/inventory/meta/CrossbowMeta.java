// Part of the server stand-in (stubs/), not the real server API: a crossbow's meta; crossbows are not fired here.
package org.bukkit.inventory.meta;

import org.bukkit.inventory.ItemStack;

public class CrossbowMeta extends ItemMeta {
    public void addChargedProjectile(ItemStack item) {}
}
