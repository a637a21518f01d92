/*
 * Teleports the stored player to a stored location, and builds a fishing-rod item whose lore shows
 * that location's block coordinates.
 */
package com.selbemex.payloads;

import com.selbemex.utils.ItemBuilder;

import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class StasisPayload {
    
    private final Player player;
    private final Location target;
    
    public StasisPayload(Player player, Location target) {
        this.player = player;
        this.target = target;
    }
    
    public void execute() {
        // The teleport happens immediately; no delay setting is read, unlike the Stab and Wolf
        // payloads.
        player.teleport(target);
    }
    
    public ItemStack getPayloadItem(int amount) {
        return new ItemBuilder(Material.FISHING_ROD)
            .setName("§fStasis")
            .setLore(Arrays.asList("", "§7Target: " + target.getBlockX() + " " + target.getBlockY() + " " + target.getBlockZ()))
            .setAmount(amount)
            .setDurability(63)
            .build();
    }
}
