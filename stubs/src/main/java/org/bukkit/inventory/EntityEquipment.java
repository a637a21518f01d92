// Part of the server stand-in (stubs/), not the real server API: what a mob wears; nothing dies and drops it here.
package org.bukkit.inventory;

import java.util.EnumMap;
import java.util.Map;

public class EntityEquipment {
    private final Map<EquipmentSlot, ItemStack> items = new EnumMap<>(EquipmentSlot.class);

    public ItemStack getItem(EquipmentSlot slot) { return items.get(slot); }
    public void setItem(EquipmentSlot slot, ItemStack item) { items.put(slot, item); }
    public void setDropChance(EquipmentSlot slot, float chance) {}
}
