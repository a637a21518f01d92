/*
 * Applies the Darkness potion effect to players within a radius, either around a stored player
 * (who is left out) or around any point in a world. It also builds a fishing-rod item whose lore
 * shows the duration and range. Duration is in seconds and is multiplied by 20 to get ticks.
 */
package com.selbemex.payloads;

import com.selbemex.utils.ItemBuilder;

import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class DarknessPayload {
    
    private final Player player;
    private final int duration;
    private final double range;
    
    public DarknessPayload(Player player, int duration, double range) {
        this.player = player;
        this.duration = duration;
        this.range = range;
    }
    
    public void execute() {
        for (Player target : player.getWorld().getPlayers()) {
            // The caster is skipped by reference comparison. distance() is straight-line blocks,
            // so with range 8.0 a player exactly 8 blocks away is still hit. Only the caster's own
            // world is scanned, so the two locations always share a world.
            if (target != player && target.getLocation().distance(player.getLocation()) <= range) {
                // A duration of 10 becomes 200 ticks. Amplifier 0 is level I.
                target.addPotionEffect(new PotionEffect(PotionEffectType.DARKNESS, duration * 20, 0));
            }
        }
    }
    
    public static void execute(World world, Location center, int duration, double range) {
        for (Player player : world.getPlayers()) {
            if (player.getLocation().distance(center) <= range) {
                // This overload excludes no one, so every player in range is affected, including
                // one standing at center.
                player.addPotionEffect(new PotionEffect(PotionEffectType.DARKNESS, duration * 20, 0));
            }
        }
    }
    
    public ItemStack getPayloadItem(int amount) {
        // The lore prints range as a raw double, for example "Range: 8.0".
        return new ItemBuilder(Material.FISHING_ROD)
            .setName("§fDarkness")
            .setLore(Arrays.asList("", "§7Dur: " + duration + "s", "§7Range: " + range))
            .setAmount(amount)
            .setDurability(63)
            .build();
    }
}
