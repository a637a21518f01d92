/*
 * Detonates a vertical column of zero-fuse TNT through every integer height at a target's X and Z.
 * The instance method takes the target from the player's aim and fires after a configured delay.
 * The static method fires at once.
 */
package com.selbemex.payloads;

import com.selbemex.SelbeMex;
import com.selbemex.utils.ItemBuilder;
import com.selbemex.utils.SchedulerUtils;

import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.inventory.ItemStack;

public class StabPayload {
    
    private final Player player;
    
    public StabPayload(Player player) {
        this.player = player;
    }
    
    public void execute() {
        // Same 500-block aim lookup, centred on the block.
        Location target = player.getTargetBlock(null, 500).getLocation().add(0.5, 0, 0.5);
        // The default of 1 second gives 20 ticks.
        int rodDelay = SelbeMex.getInstance().getConfig().getInt("payloads.rod-delay", 1);
        
        SchedulerUtils.runTaskLater(SelbeMex.getInstance(), target, () -> {
            // The world is read from the player when the task runs.
            execute(player.getWorld(), target);
        }, rodDelay * 20L);
    }
    
    // Detonates a column of instant TNT through the full world height at the target
    public static void execute(World world, Location target) {
        // Y runs from -64 to 319: 384 levels with 4 TNT each, 1536 in total.
        for (int y = -64; y <= 319; y++) {
            Location loc = target.clone();
            loc.setY(y);
            if (loc.getY() < -64 || loc.getY() > 319) continue;
            
            for (int j = 0; j < 4; j++) {
                TNTPrimed tnt = world.spawn(loc, TNTPrimed.class);
                // Fuse 0 makes the TNT explode on the next tick. With gravity off, each one stays
                // at its level until then.
                tnt.setFuseTicks(0);
                tnt.setGravity(false);
                tnt.setYield(4);
            }
        }
    }
    
    public ItemStack getPayloadItem(int amount) {
        return new ItemBuilder(Material.FISHING_ROD)
            .setName("§fStab Shot")
            .setLore(Arrays.asList(""))
            .setAmount(amount)
            .setDurability(63)
            .build();
    }
}
