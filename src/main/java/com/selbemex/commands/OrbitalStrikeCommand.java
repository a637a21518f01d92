/*
 * Handles /orbitalstrike for players. It needs a known type and three coordinates, builds a
 * Location in the sender's world, and calls that payload's static method with settings from the
 * live config. Each get call supplies a default for when the key is missing, for example 10 nuke
 * rings. Tab completion offers the payload types.
 */
package com.selbemex.commands;

import com.selbemex.SelbeMex;
import com.selbemex.payloads.DarknessPayload;
import com.selbemex.payloads.NukePayload;
import com.selbemex.payloads.RailgunPayload;
import com.selbemex.payloads.StabPayload;
import com.selbemex.payloads.WolfPayload;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Strikes given coordinates in the player's world through the payloads' static methods, with the
 * values that /ossetting stores.
 */
public class OrbitalStrikeCommand implements TabExecutor {

    private static final List<String> TYPES = List.of("nuke", "stab", "wolf", "railgun", "darkness");

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) return true;
        // With fewer than four arguments the type becomes "", which TYPES lacks. Short and unknown
        // commands therefore share one usage message, and args[1..3] are never read out of range.
        // Arguments past the fourth are ignored.
        String type = args.length >= 4 ? args[0].toLowerCase() : "";
        if (!TYPES.contains(type)) {
            sender.sendMessage("§c/orbitalstrike <nuke|stab|wolf|railgun|darkness> <x> <y> <z>");
            return true;
        }

        World world = player.getWorld();
        // Coordinates are read as /givef reads them.
        Location loc = new Location(world,
            GiveFCommand.parseCoordinate(args[1]), GiveFCommand.parseCoordinate(args[2]), GiveFCommand.parseCoordinate(args[3]));
        // The config is fetched on each strike, so a value just set by /ossetting applies to the
        // next strike. CommandsTest relies on this with wolf-amount 3.
        FileConfiguration config = SelbeMex.getInstance().getConfig();

        switch (type) {
            case "nuke" -> NukePayload.executeAt(world, loc, config.getInt("payloads.nuke-rings", 10));
            case "stab" -> StabPayload.execute(world, loc);
            // Wolf is the only payload that takes the player rather than the world. The location
            // still lies in the player's world.
            case "wolf" -> WolfPayload.execute(player, loc, config.getInt("payloads.wolf-amount", 150));
            case "railgun" -> RailgunPayload.executeOrbital(world, loc, config.getDouble("railgun.velocity", 4.0));
            case "darkness" -> DarknessPayload.execute(world, loc,
                config.getInt("payloads.darkness-duration", 25), config.getDouble("payloads.darkness-range", 50.0));
        }
        // The coordinates are echoed as typed, not as parsed, so "30 64 -8" prints unchanged.
        sender.sendMessage("§aOrbital strike: §f" + type + " at " + args[1] + " " + args[2] + " " + args[3]);
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        List<String> completions = new ArrayList<>();
        if (args.length == 1) {
            for (String type : TYPES) {
                // Only the first argument completes. TYPES is all lower case and the prefix is
                // lowered, so matching ignores case.
                if (type.startsWith(args[0].toLowerCase())) completions.add(type);
            }
        }
        return completions;
    }
}
