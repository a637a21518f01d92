/*
 * Handles /mafia for players. It marks the named target through the shared MafiaVoidListener and
 * gives the sender a fishing rod named after that target. Tab completion offers the names of
 * online players.
 */
package com.selbemex.commands;

import com.selbemex.listeners.MafiaVoidListener;
import com.selbemex.utils.ItemBuilder;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;

public class MafiaCommand implements TabExecutor {

    private final MafiaVoidListener mafiaListener;

    public MafiaCommand(MafiaVoidListener mafiaListener) {
        this.mafiaListener = mafiaListener;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Only players can run this, because the rod goes into the sender's inventory. The console
        // gets no reply, and returning true suppresses the usage text.
        if (!(sender instanceof Player player)) return true;
        if (args.length == 0) {
            sender.sendMessage("§c/mafia <player>");
            return true;
        }

        // Bukkit.getPlayer also accepts a name prefix, so "bo" can select bob. The rod and the
        // reply use target.getName(), the full name, not args[0].
        Player target = Bukkit.getPlayer(args[0]);
        if (target == null) {
            sender.sendMessage("§cPlayer not found: " + args[0]);
            return true;
        }

        mafiaListener.tag(target);
        // MafiaVoidListener knows the rod by its plain name ending in " Mafia".
        player.getInventory().addItem(new ItemBuilder(Material.FISHING_ROD)
            .setName("§c" + target.getName() + " Mafia")
            .build());
        sender.sendMessage("§aTagged §f" + target.getName());
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        List<String> completions = new ArrayList<>();
        if (args.length == 1) {
            for (Player online : Bukkit.getOnlinePlayers()) {
                // Matching ignores case, but each completion keeps the player's own
                // capitalisation.
                if (online.getName().toLowerCase().startsWith(args[0].toLowerCase())) completions.add(online.getName());
            }
        }
        return completions;
    }
}
