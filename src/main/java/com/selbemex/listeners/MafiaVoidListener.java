/*
 * Lets one player at a time be marked with tag(), then sends that player into the void when anyone
 * casts a rod whose display name ends in " Mafia". The single tagged name is the only state, and
 * the fish handler both reads and clears it. A qualifying cast uses up one rod, cancels the cast,
 * and after the configured delay moves the target to the configured Y at their cast-time position.
 */
package com.selbemex.listeners;

import com.selbemex.SelbeMex;
import com.selbemex.utils.SchedulerUtils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MafiaVoidListener implements Listener {

    /**
     * Holds a single name, so each tag() call replaces the previous target; while null, Mafia
     * casts do nothing at all.
     */
    private String taggedPlayer = null;

    public void tag(Player target) { taggedPlayer = target.getName(); }

    private boolean isMafiaRod(ItemStack rod) {
        if (rod == null || !rod.hasItemMeta()) return false;
        ItemMeta meta = rod.getItemMeta();
        if (!meta.hasDisplayName()) return false;
        String name = ChatColor.stripColor(meta.getDisplayName());
        // Colour codes are stripped first, so "§cDon Mafia" becomes "Don Mafia" and matches.
        return name.endsWith(" Mafia");
    }

    @EventHandler
    public void onFish(PlayerFishEvent e) {
        if (e.getState() != PlayerFishEvent.State.FISHING) return;
        Player caster = e.getPlayer();
        ItemStack rod = caster.getInventory().getItemInMainHand();
        if (!isMafiaRod(rod)) return;
        // The tag is checked only after the rod test, and the rod is consumed only once a live
        // target is found.
        if (taggedPlayer == null) return;

        Player target = Bukkit.getPlayerExact(taggedPlayer);
        // An unknown or offline target clears the tag, and the cast goes ahead as a normal cast
        // with the rod kept.
        if (target == null || !target.isOnline()) { taggedPlayer = null; return; }

        // Consume rod and cancel the fishing event entirely
        if (rod.getAmount() > 1) rod.setAmount(rod.getAmount() - 1);
        else caster.getInventory().setItemInMainHand(null);
        e.setCancelled(true);

        // The delay is in seconds and becomes ticks at the scheduling call, so the default 2 gives
        // 40 ticks.
        int mafiaDelay = SelbeMex.getInstance().getConfig().getInt("mafia-void.delay", 2);
        // Only Y is replaced; X, Z and facing come from where the target stood at cast time, not
        // at teleport time.
        Location voidLoc = target.getLocation().clone();
        voidLoc.setY(SelbeMex.getInstance().getConfig().getInt("mafia-void.teleport-y", -70));

        SchedulerUtils.runTaskLater(SelbeMex.getInstance(), target, () -> {
            if (target.isOnline()) target.teleport(voidLoc);
            // The tag is cleared whether or not the target was still online, unless another was tagged meanwhile.
            if (target.getName().equals(taggedPlayer)) taggedPlayer = null;
        }, (long) mafiaDelay * 20);
    }
}
