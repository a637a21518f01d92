// Part of the server stand-in (stubs/), not the real server API: a player, who prints what reaches them on the console.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

public class Player extends LivingEntity implements CommandSender {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private boolean online = true;

    public Player(String name) { this.name = name; }

    public String getName() { return name; }
    public PlayerInventory getInventory() { return inventory; }
    public boolean isOnline() { return online; }
    public Location getEyeLocation() { return getLocation().add(0, 1.62, 0); }

    /** The same name always has the same id, as on a server in offline mode. */
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)); }

    @Override
    public void sendMessage(String message) { System.out.println("[" + name + "] " + ChatColor.stripColor(message)); }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println("[" + name + "] sound " + sound);
    }

    public void kickPlayer(String message) {
        System.out.println(name + " was kicked: " + ChatColor.stripColor(message));
        leave();
    }

    public void leave() {
        online = false;
        remove();
    }

    /** The first ground block along the line of sight, else the block at that distance. */
    public Block getTargetBlock(Set<Material> transparent, int distance) {
        Location eye = getEyeLocation();
        Vector step = eye.getDirection().multiply(0.1);
        for (int i = 0; i < distance * 10 && eye.getY() >= World.GROUND + 1; i++) eye.add(step);
        return new Block(new Location(getWorld(), eye.getBlockX(), eye.getBlockY(), eye.getBlockZ()));
    }

    public <T extends Projectile> T launchProjectile(Class<T> type, Vector velocity) {
        T projectile = getWorld().spawn(getEyeLocation(), type);
        projectile.setShooter(this);
        projectile.setVelocity(velocity);
        ProjectileLaunchEvent event = new ProjectileLaunchEvent(projectile);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) projectile.remove();
        return projectile;
    }
}
