/*
 * Rereads the config file from disk on every call, whatever the arguments, and confirms to the
 * sender; in-memory changes that were not saved are replaced by the file's contents.
 */
package com.selbemex.commands;

import com.selbemex.SelbeMex;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ReloadCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        SelbeMex.getInstance().reloadConfig();
        sender.sendMessage(ChatColor.GREEN + "Orbital Strike Canon config reloaded!");
        return true;
    }
}
