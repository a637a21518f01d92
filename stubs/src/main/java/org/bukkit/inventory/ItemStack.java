// Part of the server stand-in (stubs/), not the real server API: a stack of one material; getItemMeta hands out a copy that setItemMeta stores back.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.CrossbowMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private int amount;
    private ItemMeta meta;

    public ItemStack(Material type) { this(type, 1); }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() { return type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public boolean hasItemMeta() { return meta != null; }

    public ItemMeta getItemMeta() {
        if (meta != null) return meta.clone();
        return type == Material.CROSSBOW ? new CrossbowMeta() : new ItemMeta();
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta.clone();
        return true;
    }
}
