/*
 * Holds a player, a target location and a delay in seconds, exposed through getters. It builds an
 * ender-pearl item whose lore shows the target's block coordinates and the delay. Nothing here
 * acts on the values.
 */
package com.selbemex.payloads;

import com.selbemex.utils.ItemBuilder;

import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PearlCannonPayload {
    
    private final Player player;
    private final Location target;
    private final int delay;
    
    public PearlCannonPayload(Player player, Location target, int delay) {
        this.player = player;
        this.target = target;
        this.delay = delay;
    }
    
    public Player getPlayer() {
        return player;
    }
    
    public Location getTarget() {
        return target;
    }
    
    public int getDelay() {
        return delay;
    }
    
    public ItemStack getPayloadItem(int amount) {
        // Block coordinates floor, so X -0.5 shows as -1. A null target would throw while building
        // the lore.
        return new ItemBuilder(Material.ENDER_PEARL)
            .setName("§fPearl Cannon")
            .setLore(Arrays.asList("", "§7Target: " + target.getBlockX() + " " + target.getBlockY() + " " + target.getBlockZ(),
                "§7Delay: " + delay + "s"))
            .setAmount(amount)
            .build();
    }
}
