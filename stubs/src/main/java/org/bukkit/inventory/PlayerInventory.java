// Part of the server stand-in (stubs/), not the real server API: 36 slots, the held one of the hotbar in the main hand, and an off hand.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {
    private final ItemStack[] slots = new ItemStack[36];
    private ItemStack offHand;
    private int held;

    /** Each stack goes whole into the first empty slot. */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items)
            for (int i = 0; i < slots.length; i++)
                if (slots[i] == null) {
                    slots[i] = item;
                    break;
                }
    }

    public ItemStack getItem(int slot) { return slots[slot]; }
    public void setHeldItemSlot(int slot) { held = slot; }
    public ItemStack getItemInMainHand() { return orAir(slots[held]); }
    public void setItemInMainHand(ItemStack item) { slots[held] = item; }
    public ItemStack getItemInOffHand() { return orAir(offHand); }
    public void setItemInOffHand(ItemStack item) { offHand = item; }

    private static ItemStack orAir(ItemStack item) { return item != null ? item : new ItemStack(Material.AIR); }
}
