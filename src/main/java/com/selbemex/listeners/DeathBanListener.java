package com.selbemex.listeners;

import com.selbemex.SelbeMex;

import java.util.Date;
import java.util.List;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityResurrectEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Handles two things: moving a player revived by a "Totem Stasis" to the target in its lore, and
 * banning then kicking players on death when death-ban is enabled.
 */
public class DeathBanListener implements Listener {

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onTotemUse(EntityResurrectEvent e) {
        if (!(e.getEntity() instanceof Player)) return;
        
        Player player = (Player) e.getEntity();
        
        // Check if player used a Totem Stasis (special totem) - check both hands
        ItemStack totem = getTotemStasis(player.getInventory().getItemInMainHand());
        // The main hand wins when both hands hold a match. The off hand is read only when the main
        // hand has no Totem Stasis.
        if (totem == null) {
            totem = getTotemStasis(player.getInventory().getItemInOffHand());
        }
        
        if (totem != null) {
            // Get destination from the item's lore
            Location destination = getDestination(totem, player.getLocation());
            // The resurrection itself still goes ahead; only the teleport is skipped.
            if (destination == null) return; // Don't teleport if no destination
            
            // Teleport after the resurrect event is fully processed
            Bukkit.getScheduler().runTask(
                SelbeMex.getInstance(),
                () -> {
                    player.teleport(destination);
                    player.getWorld().playSound(destination, Sound.ITEM_TOTEM_USE, 1.0f, 1.0f);
                    // Shows block coordinates, so the 0.5 centering offset added in getDestination
                    // does not appear.
                    player.sendMessage("§e✦ Totem Stasis! Teleported to " + destination.getBlockX() + " " + 
                                     destination.getBlockY() + " " + destination.getBlockZ());
                }
            );
        }
    }
    
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onDeath(PlayerDeathEvent e) {
        Player player = e.getEntity();
        
        // Check if death ban is enabled
        if (!SelbeMex.getInstance().getConfig().getBoolean("death-ban.enabled", false)) {
            return;
        }
        
        // Play wither death sound, if enabled, to the players within death-sound-range
        if (SelbeMex.getInstance().getConfig().getBoolean("death-ban.wither-sound", true)) {
            int range = SelbeMex.getInstance().getConfig().getInt("death-sound-range", 150);
            for (Player t : player.getWorld().getPlayers())
                if (t.getLocation().distance(player.getLocation()) <= range)
                    t.playSound(t.getLocation(), Sound.ENTITY_WITHER_DEATH, 1.0f, 1.0f);
        }
        
        // Get ban message from config and translate '&' color codes
        String banMessage = ChatColor.translateAlternateColorCodes('&', 
            SelbeMex.getInstance().getConfig().getString("death-ban.ban-message", 
            "&c&lYou Died!\n&7Permanent death ban."));
        
        // Get ban duration
        String durationStr = SelbeMex.getInstance().getConfig().getString("death-ban.ban-duration", "0");
        // A null expiry makes the ban permanent. It stays null for "0", for "permanent", and for
        // any string that parseDuration turns into 0.
        Date expires = null;
        
        if (!durationStr.equals("0") && !durationStr.equalsIgnoreCase("permanent")) {
            long ms = parseDuration(durationStr);
            if (ms > 0) {
                expires = new Date(System.currentTimeMillis() + ms);
            }
        }
        
        // Ban the player by name
        Bukkit.getBanList(BanList.Type.NAME).addBan(
            player.getName(),
            banMessage,
            expires,
            "Orbital Strike Canon"
        );
        
        // Kick player after a short delay to allow death effects to show
        Bukkit.getScheduler().runTaskLater(SelbeMex.getInstance(), () -> {
            // The player may have left during the tick before this runs, so only online players
            // are kicked.
            if (player.isOnline()) {
                player.kickPlayer(banMessage);
            }
        }, 1L); // 1 tick delay
    }
    
    private ItemStack getTotemStasis(ItemStack item) {
        if (item == null || item.getType() != Material.TOTEM_OF_UNDYING) return null;
        
        if (!item.hasItemMeta()) return null;
        
        ItemMeta meta = item.getItemMeta();
        if (!meta.hasDisplayName()) return null;
        
        // Check if it's the Totem Stasis (display name is "§eTotem Stasis")
        String displayName = meta.getDisplayName();
        // Exact match including the §e colour prefix. A totem with another name or colour is
        // ignored.
        if (displayName.equals("§eTotem Stasis")) {
            return item;
        }
        
        return null;
    }
    
    private Location getDestination(ItemStack totem, Location fallback) {
        ItemMeta meta = totem.getItemMeta();
        // Returns null rather than the fallback, so no teleport happens. The fallback only
        // supplies the world.
        if (meta == null || !meta.hasLore()) {
            return null; // Don't teleport if no lore info
        }
        
        List<String> lore = meta.getLore();
        
        // Look for destination coordinates in lore (format: "Target: x y z")
        for (String line : lore) {
            // Colour codes are stripped so coloured lore still matches "Target:".
            String clean = ChatColor.stripColor(line).trim();
            
            // Check if this line starts with "Target:"
            if (clean.startsWith("Target:")) {
                // 7 is the length of "Target:".
                String coordPart = clean.substring(7).trim(); // Remove "Target:" prefix
                String[] parts = coordPart.split(" ");
                // Only the first three parts are read and extra tokens are ignored. The first line
                // that parses wins.
                if (parts.length >= 3) {
                    try {
                        double x = Double.parseDouble(parts[0]);
                        double y = Double.parseDouble(parts[1]);
                        double z = Double.parseDouble(parts[2]);

                        // Return location centered on the target block
                        return new Location(fallback.getWorld(), x + 0.5, y, z + 0.5);
                    } catch (NumberFormatException ignored) {
                        // Continue searching if this line doesn't have valid coordinates
                    }
                }
            }
        }
        
        return null; // No valid destination found
    }
    
    private long parseDuration(String duration) {
        // All non-digits are dropped, so "90m" gives 90 and the unit comes from the last character
        // alone.
        String numStr = duration.replaceAll("[^0-9]", "");
        if (numStr.isEmpty()) return 0;
        
        long num = Long.parseLong(numStr);
        
        // Suffixes are case-sensitive. For example "3d" gives 3 * 86,400,000 = 259,200,000 ms.
        if (duration.endsWith("s")) return num * 1000;
        if (duration.endsWith("m")) return num * 60 * 1000;
        if (duration.endsWith("h")) return num * 60 * 60 * 1000;
        if (duration.endsWith("d")) return num * 24 * 60 * 60 * 1000;
        
        // A plain number such as "45" means 45,000 ms.
        return num * 1000; // Default to seconds
    }
}
