// Part of the server stand-in (stubs/), not the real server API: an item's name and lore; items do not wear out here.
package org.bukkit.inventory.meta;

import java.util.List;

public class ItemMeta implements Cloneable, Damageable {
    private String displayName;
    private List<String> lore;

    public boolean hasDisplayName() { return displayName != null; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public boolean hasLore() { return lore != null; }
    public List<String> getLore() { return lore; }
    public void setLore(List<String> lore) { this.lore = List.copyOf(lore); }

    @Override
    public void setDamage(int damage) {}

    @Override
    public ItemMeta clone() {
        try {
            return (ItemMeta) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
