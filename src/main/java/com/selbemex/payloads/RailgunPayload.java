/*
 * Fires a cone of 45 arrows from a player after a configured delay, or drops 200 arrows straight
 * down around a point. It also builds a pre-charged crossbow item. Both firing paths clamp
 * velocity to the range 1 to 50000 and set damage to 250 times that velocity.
 */
package com.selbemex.payloads;

import com.selbemex.SelbeMex;
import com.selbemex.utils.SchedulerUtils;

import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.CrossbowMeta;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.util.Vector;

public class RailgunPayload {
    
    private final Player player;
    
    public RailgunPayload(Player player) {
        this.player = player;
    }
    
    public void execute() {
        // railgun.delay is in seconds, as /ossetting arrow-delay stores it; 0 fires on the next tick.
        int delay = SelbeMex.getInstance().getConfig().getInt("railgun.delay", 0);
        // A delay of 3 seconds becomes 60 ticks.
        SchedulerUtils.runTaskLater(SelbeMex.getInstance(), player, this::fire, delay * 20L);
    }

    private void fire() {
        // A config value of 0.5 is raised to 1; the default 4.0 passes unchanged.
        double vel = Math.min(Math.max(
            SelbeMex.getInstance().getConfig().getDouble("railgun.velocity", 4.0), 1), 50000.0);
        int arrowCount = 45;
        double spread = 0.15;
        
        for (int i = 0; i < arrowCount; i++) {
            // The facing is re-read for each arrow, and each arrow then gets its own jitter.
            Vector dir = player.getLocation().getDirection().normalize();
            // Each axis shifts by up to ±0.075. The vector is no longer unit length after this, so
            // speed varies slightly per arrow after multiply.
            dir.add(new Vector(
                (Math.random() - 0.5) * spread,
                (Math.random() - 0.5) * spread,
                (Math.random() - 0.5) * spread
            ));
            Arrow arrow = player.launchProjectile(Arrow.class, dir);
            // At the default velocity of 4.0, damage is 1000.
            arrow.setDamage(vel * 250);
            arrow.setCritical(true);
            arrow.setFireTicks(Integer.MAX_VALUE);
            // This replaces the launch velocity with the jittered direction scaled by vel.
            arrow.setVelocity(dir.multiply(vel));
        }
    }
    
    public static void executeOrbital(World world, Location target, double velocity) {
        // Same clamp as fire(), but taken from the argument instead of the config.
        double vel = Math.min(Math.max(velocity, 1), 50000.0);
        int arrowCount = 200;
        double spreadRadius = 10.0;
        
        for (int i = 0; i < arrowCount; i++) {
            double angle = Math.random() * 2 * Math.PI;
            // Distance is uniform in the radius, so arrows land denser near the centre than at the
            // 10-block edge.
            double distance = Math.random() * spreadRadius;
            double xOffset = Math.cos(angle) * distance;
            double zOffset = Math.sin(angle) * distance;
            
            // Arrows spawn 20 blocks above the target.
            Location spawnLoc = target.clone().add(xOffset, 20, zOffset);
            
            Arrow arrow = world.spawn(spawnLoc, Arrow.class);
            arrow.setDamage(vel * 250);
            arrow.setCritical(true);
            arrow.setFireTicks(Integer.MAX_VALUE);
            // Velocity is purely downward.
            arrow.setVelocity(new Vector(0, -vel, 0));
        }
    }
    
    public ItemStack getPayloadItem(int amount) {
        ItemStack crossbow = new ItemStack(Material.CROSSBOW);
        // The cast holds because the item is a crossbow.
        CrossbowMeta meta = (CrossbowMeta) crossbow.getItemMeta();
        meta.setDisplayName("§fRailgun");
        meta.setLore(Arrays.asList(""));
        // Three arrows are loaded, so the item appears already charged.
        meta.addChargedProjectile(new ItemStack(Material.ARROW));
        meta.addChargedProjectile(new ItemStack(Material.ARROW));
        meta.addChargedProjectile(new ItemStack(Material.ARROW));
        // Durability is set only when the meta supports Damageable.
        if (meta instanceof Damageable) {
            ((Damageable) meta).setDamage(464);
        }
        crossbow.setItemMeta(meta);
        crossbow.setAmount(amount);
        return crossbow;
    }
}
