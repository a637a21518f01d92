/*
 * Drops a falling primed-TNT container 150 blocks above a point and polls it every tick. Once it
 * has fallen to 50 blocks above the point, it is replaced by a downward spray of TNT: a random
 * scatter plus concentric rings. execute() takes the point from the player's line of sight and
 * passes it to the static executeAt, which needs no player. The repeating watcher and a cleanup
 * task share the watcher's id through a one-element array. After 2000 ticks the cleanup task stops
 * the watcher and removes a container that never burst.
 */
package com.selbemex.payloads;

import com.selbemex.SelbeMex;
import com.selbemex.utils.ItemBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class NukePayload {
    
    private final Player player;
    private final int rings;
    
    public NukePayload(Player player, int rings) {
        this.player = player;
        this.rings = rings;
    }
    
    public void execute() {
        // getTargetBlock with a null transparency set looks up to 500 blocks ahead. Adding 0.5 on
        // X and Z centres the point on the block.
        Location target = player.getTargetBlock(null, 500).getLocation().add(0.5, 0, 0.5);
        executeAt(player.getWorld(), target, rings);
    }
    
    public static void executeAt(World world, Location target, int rings) {
        Location spawnLoc = target.clone().add(0, 150, 0);
        
        TNTPrimed container = world.spawn(spawnLoc, TNTPrimed.class);
        // Yield 0 gives the container's own explosion no power if the fuse runs out first. The
        // watcher then sees it as invalid and cancels itself.
        container.setFuseTicks(1800);
        container.setGravity(true);
        // It starts falling at 1.5 blocks per tick, and gravity speeds it up from there.
        container.setVelocity(new Vector(0, -1.5, 0));
        container.setYield(0);
        
        // The id only exists after scheduling returns, so the lambdas read it through this array
        // slot.
        int[] taskId = new int[1];
        // Burst once the falling container reaches 50 blocks above the target
        taskId[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(
            SelbeMex.getInstance(),
            () -> {
                // If the container has already exploded or been removed, the watcher stops
                // polling.
                if (!container.isValid() || container.isDead()) {
                    Bukkit.getScheduler().cancelTask(taskId[0]);
                    return;
                }
                
                // With a target at Y 64, the container spawns at Y 214 and bursts at or below Y
                // 114.
                if (container.getLocation().getY() <= target.getY() + 50) {
                    Bukkit.getScheduler().cancelTask(taskId[0]);
                    
                    // The location is copied before remove() so the burst point is kept.
                    Location burstPoint = container.getLocation().clone();
                    container.remove();
                    
                    world.playSound(burstPoint, Sound.ENTITY_GENERIC_EXPLODE, 2.0f, 0.5f);
                    world.spawnParticle(Particle.EXPLOSION, burstPoint, 10, 1, 1, 1, 0);
                    
                    shootNukeFormation(world, burstPoint, target.getY(), rings);
                }
            },
            0L,
            1L
        );
        
        // 2000 ticks is 100 seconds at 20 ticks per second. This is the fallback for a container
        // that never reached burst height.
        Bukkit.getScheduler().runTaskLater(
            SelbeMex.getInstance(),
            () -> {
                Bukkit.getScheduler().cancelTask(taskId[0]);
                if (container.isValid()) {
                    container.remove();
                }
            },
            2000L
        );
    }
    
    private static void shootNukeFormation(World world, Location burstPoint, double groundY, int rings) {
        // All TNT shares an 80-tick fuse, so everything explodes together about 4 seconds after
        // the burst.
        int fuse = 80;
        List<TNTPrimed> allTnt = new ArrayList<>();
        
        // 50 scatter TNT get a random heading and a horizontal speed in [0, 1.5), each falling at
        // 3 blocks per tick.
        for (int i = 0; i < 50; i++) {
            TNTPrimed tnt = world.spawn(burstPoint.clone(), TNTPrimed.class);
            tnt.setFuseTicks(fuse);
            tnt.setGravity(true);
            
            double angle = Math.random() * 2 * Math.PI;
            double speed = Math.random() * 1.5;
            
            tnt.setVelocity(new Vector(
                Math.cos(angle) * speed,
                -3.0,
                Math.sin(angle) * speed
            ));
            tnt.setYield(6.0f);
            allTnt.add(tnt);
        }
        
        for (int ring = 0; ring < rings; ring++) {
            // Radius grows 1.5, 3.0, 4.5 and so on. It only sets the count, truncated
            // circumference with a minimum of 12: ring 0 gives 9.42, which becomes 12, and ring 2
            // gives 28.27, which becomes 28. Every TNT spawns at the burst point.
            double radius = 1.5 + ring * 1.5;
            int tntCount = Math.max(12, (int)(radius * Math.PI * 2));
            
            for (int i = 0; i < tntCount; i++) {
                // Angles are spaced evenly, so the ring's TNT fans out symmetrically.
                double angle = 2 * Math.PI * i / tntCount;
                TNTPrimed tnt = world.spawn(burstPoint.clone(), TNTPrimed.class);
                
                tnt.setFuseTicks(fuse);
                tnt.setGravity(true);
                
                // Outward speed rises 0.3 per ring: 1.5 for ring 0, 2.1 for ring 2.
                double shootForce = 1.5 + ring * 0.3;
                tnt.setVelocity(new Vector(
                    Math.cos(angle) * shootForce,
                    -3.0,
                    Math.sin(angle) * shootForce
                ));
                // Ring TNT uses yield 5; the scatter TNT uses 6.
                tnt.setYield(5.0f);
                allTnt.add(tnt);
            }
        }
        
        // Drive all remaining TNT straight down after the spread
        Bukkit.getScheduler().runTaskLater(
            SelbeMex.getInstance(),
            () -> {
                // After 10 ticks of spread, each TNT still valid has its horizontal motion removed
                // and drops at 6 blocks per tick. TNT already gone fails isValid and is skipped.
                for (TNTPrimed tnt : allTnt) {
                    if (tnt.isValid()) {
                        tnt.setVelocity(new Vector(0, -6.0, 0));
                    }
                }
            },
            10L
        );
    }
    
    public ItemStack getPayloadItem(int amount) {
        return new ItemBuilder(Material.FISHING_ROD)
            .setName("§fNuke Shot")
            .setLore(Arrays.asList("", "§7Rings: " + rings))
            .setAmount(amount)
            .setDurability(63)
            .build();
    }
}
