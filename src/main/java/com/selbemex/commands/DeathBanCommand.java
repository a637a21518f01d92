/*
 * Turns the death ban on or off from the first argument, writing "death-ban.enabled" and saving
 * the config file at once, then tells the sender the new state.
 */
package com.selbemex.commands;

import com.selbemex.SelbeMex;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class DeathBanCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // With no arguments nothing changes and no message is sent; returning true keeps Bukkit
        // from printing a usage line.
        if (args.length > 0) {
            // Only "true" in any letter case gives true, so "yes" or "on" switches the ban off.
            boolean enabled = Boolean.parseBoolean(args[0]);
            SelbeMex.getInstance().getConfig().set("death-ban.enabled", enabled);
            SelbeMex.getInstance().saveConfig();
            sender.sendMessage(ChatColor.GREEN + "Death ban: " + (enabled ? "§aON" : "§cOFF"));
        }
        return true;
    }
}
