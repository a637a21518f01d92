/*
 * Teleports the stored player to a stored location, like StasisPayload. Its item is a totem with a
 * yellow name and blank lore.
 */
package com.selbemex.payloads;

import com.selbemex.utils.ItemBuilder;

import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class TotemStasisPayload {
    
    private final Player player;
    private final Location target;
    
    public TotemStasisPayload(Player player, Location target) {
        this.player = player;
        this.target = target;
    }
    
    public void execute() {
        // The teleport is immediate; nothing is scheduled.
        player.teleport(target);
    }
    
    public ItemStack getPayloadItem(int amount) {
        // No durability is set, unlike the fishing-rod payloads.
        return new ItemBuilder(Material.TOTEM_OF_UNDYING)
            .setName("§eTotem Stasis")
            .setLore(Arrays.asList(""))
            .setAmount(amount)
            .build();
    }
}
