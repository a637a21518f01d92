/*
 * Turns specially named items into abilities, matching each by its exact display name, colour code
 * included. A Pearl Cannon interact stores a destination and delay per player in two maps, and
 * that player's next ender pearl launch uses them up. It cancels the throw, leaves a hovering
 * pearl and teleports the player later. A Railgun interact fires at once, while the named fishing
 * rods trigger their payload classes on reel-in. Settings come from lore lines of the form
 * "Prefix: value", with defaults when a line is missing or does not parse.
 */
package com.selbemex.listeners;

import com.selbemex.SelbeMex;
import com.selbemex.payloads.DarknessPayload;
import com.selbemex.payloads.NukePayload;
import com.selbemex.payloads.RailgunPayload;
import com.selbemex.payloads.StabPayload;
import com.selbemex.payloads.StasisPayload;
import com.selbemex.payloads.TotemStasisPayload;
import com.selbemex.payloads.WolfPayload;
import com.selbemex.utils.SchedulerUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.Vector;

public class PayloadListener implements Listener {

    /**
     * Both maps are filled together in onInteract and emptied together in onProjectileLaunch, so a
     * key in pearlTargets always has a delay; the unboxing of the removed delay relies on this. A
     * later interact overwrites the earlier values.
     */
    private final Map<UUID, Location> pearlTargets = new HashMap<>();
    private final Map<UUID, Integer>  pearlDelays  = new HashMap<>();

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        ItemStack item = e.getItem();
        if (item == null || !item.hasItemMeta()) return;
        ItemMeta meta = item.getItemMeta();
        if (!meta.hasDisplayName()) return;
        String name = meta.getDisplayName();

        if (name.equals("§fPearl Cannon")) {
            List<String> lore = meta.getLore();
            if (lore == null) return;
            // Falls back to where the player stands now if no Target line parses.
            Location target = getLoc(lore, p);
            // The item's own delay wins; pearlcannon.delay serves items without a Delay line.
            int delay = getInt(lore, "Delay:", SelbeMex.getInstance().getConfig().getInt("pearlcannon.delay", 7));
            pearlTargets.put(p.getUniqueId(), target);
            pearlDelays.put(p.getUniqueId(), delay);
        }

        // A used Railgun fires its volley in place of the crossbow's own shot.
        if (name.equals("§fRailgun")) {
            e.setCancelled(true);
            takeOne(p);
            new RailgunPayload(p).execute();
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onProjectileLaunch(ProjectileLaunchEvent e) {
        if (!(e.getEntity() instanceof EnderPearl pearl)) return;
        if (!(pearl.getShooter() instanceof Player p)) return;
        if (!pearlTargets.containsKey(p.getUniqueId())) return;

        Location target = pearlTargets.remove(p.getUniqueId());
        // Removing the entries means one stored target serves one launch only.
        int delay = pearlDelays.remove(p.getUniqueId());

        // Consume the Pearl Cannon item
        ItemStack hand = p.getInventory().getItemInMainHand();
        // If the player switched items before throwing, the pearl is still redirected but nothing
        // is consumed.
        if (hand != null && hand.hasItemMeta() && "§fPearl Cannon".equals(hand.getItemMeta().getDisplayName())) {
            takeOne(p);
        }

        // Cancel the thrown pearl — player teleports directly
        e.setCancelled(true);

        // Spawn a visual-only pearl floating in front of the player
        Location spawnLoc = p.getEyeLocation().add(p.getLocation().getDirection().multiply(5));
        // The pearl sits five blocks ahead of the eyes along the look direction, and with gravity
        // off and zero velocity it hovers as a marker.
        EnderPearl floatingPearl = p.getWorld().spawn(spawnLoc, EnderPearl.class);
        floatingPearl.setGravity(false);
        floatingPearl.setVelocity(new Vector(0, 0, 0));
        floatingPearl.setSilent(true);

        // After delay, teleport player to the stored block location and remove floating pearl
        SchedulerUtils.runTaskLater(SelbeMex.getInstance(), floatingPearl, () -> {
            // The delay in seconds becomes ticks, so the default 7 gives 140; the marker pearl is
            // removed even if the player went offline.
            if (p.isOnline()) {
                // Lore targets are whole block coordinates, so the player lands on the block's
                // corner, not its centre.
                p.teleport(target);
                p.playSound(p.getLocation(), Sound.ENTITY_ENDERMAN_TELEPORT, 1f, 1f);
            }
            floatingPearl.remove();
        }, (long) delay * 20);
    }

    @EventHandler
    public void onFish(PlayerFishEvent e) {
        // Casting out does nothing; the payload fires only when the line is pulled back in, with
        // or without a catch.
        if (e.getState() != PlayerFishEvent.State.REEL_IN
                && e.getState() != PlayerFishEvent.State.CAUGHT_FISH
                && e.getState() != PlayerFishEvent.State.CAUGHT_ENTITY) return;
        Player p = e.getPlayer();
        ItemStack rod = p.getInventory().getItemInMainHand();
        if (rod == null || !rod.hasItemMeta()) return;
        String name = rod.getItemMeta().getDisplayName();
        if (name == null) return;
        List<String> lore = rod.getItemMeta().getLore();

        // Totem Stasis carries a yellow code, unlike the white-coded names, so only that exact
        // string matches.
        if (name.equals("§fNuke Shot") || name.equals("§fStab Shot") || name.equals("§fWolf")
                || name.equals("§fStasis") || name.equals("§eTotem Stasis")
                || name.equals("§fRailgun") || name.equals("§fDarkness")) {
            // One item of the main-hand stack is used up before the payload runs.
            e.setCancelled(true);
            takeOne(p);
            p.playSound(p.getLocation(), Sound.ENTITY_ITEM_BREAK, 1.0f, 1.0f);
            switch (name) {
                // Rings default to 10 and wolves to 150 when the lore lacks a parseable line.
                case "§fNuke Shot" -> new NukePayload(p, getInt(lore, "Rings:", 10)).execute();
                case "§fStab Shot" -> new StabPayload(p).execute();
                case "§fWolf"      -> new WolfPayload(p, getInt(lore, "Wolves:", 150)).execute();
                case "§fStasis"    -> new StasisPayload(p, getLoc(lore, p)).execute();
                case "§eTotem Stasis" -> new TotemStasisPayload(p, getLoc(lore, p)).execute();
                case "§fRailgun"   -> new RailgunPayload(p).execute();
                // Darkness reads an integer duration, default 25, and a decimal range, default
                // 50.0.
                case "§fDarkness"  -> new DarknessPayload(p, getInt(lore,"Dur:",25), getDouble(lore,"Range:",50.0)).execute();
            }
        }
    }

    /**
     * Works only on the main-hand stack; a stack of one becomes empty.
     */
    private void takeOne(Player p) {
        ItemStack hand = p.getInventory().getItemInMainHand();
        if (hand.getAmount() > 1) hand.setAmount(hand.getAmount() - 1);
        else p.getInventory().setItemInMainHand(null);
    }

    // Fuzzy lore parsers — strip all color codes before comparing
    private int getInt(List<String> lore, String prefix, int def) {
        if (lore == null) return def;
        for (String line : lore) {
            String clean = ChatColor.stripColor(line).trim();
            if (clean.startsWith(prefix)) {
                // Example: "Delay: 5s" leaves " 5s", every "s" is removed, and trimming and
                // splitting give "5", so 5. A line that fails to parse is skipped and the search
                // continues.
                try { return Integer.parseInt(clean.substring(prefix.length()).replace("s","").trim().split(" ")[0]); }
                catch (Exception ignored) {}
            }
        }
        return def;
    }

    private double getDouble(List<String> lore, String prefix, double def) {
        if (lore == null) return def;
        for (String line : lore) {
            String clean = ChatColor.stripColor(line).trim();
            if (clean.startsWith(prefix)) {
                // Unlike getInt, no "s" is stripped, so "Range: 50m" fails to parse and falls
                // through to the default.
                try { return Double.parseDouble(clean.substring(prefix.length()).trim().split(" ")[0]); }
                catch (Exception ignored) {}
            }
        }
        return def;
    }

    private Location getLoc(List<String> lore, Player p) {
        if (lore == null) return p.getLocation();
        for (String line : lore) {
            String clean = ChatColor.stripColor(line).trim();
            if (clean.startsWith("Target:")) {
                // Skipping 7 characters removes "Target:". Coordinates are parsed as integers, so
                // "10.5" fails and that line is skipped.
                String[] parts = clean.substring(7).trim().split(" ");
                if (parts.length >= 3) {
                    try { return new Location(p.getWorld(),
                            Integer.parseInt(parts[0]),
                            Integer.parseInt(parts[1]),
                            Integer.parseInt(parts[2])); }
                    catch (Exception ignored) {}
                }
            }
        }
        // Any item without a valid Target line sends the player to their own current position.
        return p.getLocation();
    }
}
