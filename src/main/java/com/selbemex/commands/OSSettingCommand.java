/*
 * Changes one config value per call: the first argument names the setting and the second is the
 * value, which is parsed as an int, a double or a boolean, or kept as text, depending on the
 * setting. Some values are clamped, and each is written under its own config path. The file is
 * saved only when no number parse fails; on a bad number the sender is told and the method returns
 * before saving. Tab completion suggests setting names and, for the two on/off settings, true or
 * false.
 */
package com.selbemex.commands;

import com.selbemex.SelbeMex;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.configuration.file.FileConfiguration;

public class OSSettingCommand implements TabExecutor {

    /**
     * Each name here has a matching case in onCommand, though the config paths they write differ
     * from these names.
     */
    private static final List<String> SETTINGS = List.of(
        "proximity-range",
        "death-sound-range",
        "death-sound",
        "recipe",
        "rod-delay",
        "tp-delay",
        "arrow-velocity",
        "arrow-delay",
        "ban-duration",
        "mafia-delay",
        "nuke-rings",
        "wolf-amount",
        "darkness-duration",
        "darkness-range",
        "pearlcannon-delay"
    );

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Both a setting and a value are required; any arguments after the value are ignored.
        if (args.length < 2) {
            sender.sendMessage("§c/ossetting <setting> <value>");
            return true;
        }

        // Only the setting name is lowercased; the value is used as typed, so ban-duration keeps
        // its exact text.
        String setting = args[0].toLowerCase();
        String value = args[1];
        FileConfiguration config = SelbeMex.getInstance().getConfig();

        try {
            // A setting that matches no case sends no message but still reaches the save below
            // with nothing changed.
            switch (setting) {
                // One number sets all three proximity ranges, so "30" makes the join, leave and
                // death ranges each 30.
                case "proximity-range" -> {
                    int range = Integer.parseInt(value);
                    config.set("proximity-messages.join-range", range);
                    config.set("proximity-messages.leave-range", range);
                    config.set("proximity-messages.death-range", range);
                    sender.sendMessage("§aProximity range: §f" + range);
                }
                case "death-sound-range" -> {
                    int range = Integer.parseInt(value);
                    config.set("death-sound-range", range);
                    sender.sendMessage("§aDeath sound range: §f" + range);
                }
                case "death-sound" -> {
                    // Boolean parsing never throws: any text other than "true" in some letter case
                    // saves false.
                    boolean enabled = Boolean.parseBoolean(value);
                    config.set("death-ban.wither-sound", enabled);
                    sender.sendMessage("§aDeath sound: " + (enabled ? "§aON" : "§cOFF"));
                }
                case "recipe" -> {
                    boolean enabled = Boolean.parseBoolean(value);
                    config.set("crafting.enabled", enabled);
                    sender.sendMessage("§aRecipes: " + (enabled ? "§aON" : "§cOFF"));
                }
                case "rod-delay" -> {
                    int delay = Integer.parseInt(value);
                    config.set("payloads.rod-delay", delay);
                    sender.sendMessage("§aRod delay: §f" + delay + "s");
                }
                case "tp-delay" -> {
                    int delay = Integer.parseInt(value);
                    // tp-delay and pearlcannon-delay write the same key with the same 3..15 clamp,
                    // so setting either replaces the other's value; "2" is stored as 3.
                    delay = Math.min(Math.max(delay, 3), 15);
                    config.set("pearlcannon.delay", delay);
                    sender.sendMessage("§aTP delay: §f" + delay + "s");
                }
                case "arrow-velocity" -> {
                    double velocity = Double.parseDouble(value);
                    // Clamped to 1..50000, so "0.5" becomes 1 and "99999" becomes 50000.
                    velocity = Math.min(Math.max(velocity, 1), 50000);
                    config.set("railgun.velocity", velocity);
                    sender.sendMessage("§aArrow velocity: §f" + velocity);
                }
                case "arrow-delay" -> {
                    int delay = Integer.parseInt(value);
                    config.set("railgun.delay", delay);
                    sender.sendMessage("§aArrow delay: §f" + delay + "s");
                }
                case "ban-duration" -> {
                    // The text is stored as given, with no parsing or checking, so any value is
                    // accepted and saved.
                    config.set("death-ban.ban-duration", value);
                    sender.sendMessage("§aBan duration: §f" + value);
                }
                case "mafia-delay" -> {
                    int delay = Integer.parseInt(value);
                    config.set("mafia-void.delay", delay);
                    sender.sendMessage("§aMafia delay: §f" + delay + "s");
                }
                case "nuke-rings" -> {
                    int rings = Integer.parseInt(value);
                    config.set("payloads.nuke-rings", rings);
                    sender.sendMessage("§aNuke rings: §f" + rings);
                }
                case "wolf-amount" -> {
                    int wolves = Integer.parseInt(value);
                    config.set("payloads.wolf-amount", wolves);
                    sender.sendMessage("§aWolf amount: §f" + wolves);
                }
                case "darkness-duration" -> {
                    int duration = Integer.parseInt(value);
                    config.set("payloads.darkness-duration", duration);
                    sender.sendMessage("§aDarkness duration: §f" + duration + "s");
                }
                case "darkness-range" -> {
                    double range = Double.parseDouble(value);
                    config.set("payloads.darkness-range", range);
                    sender.sendMessage("§aDarkness range: §f" + range);
                }
                case "pearlcannon-delay" -> {
                    int delay = Integer.parseInt(value);
                    delay = Math.min(Math.max(delay, 3), 15);
                    config.set("pearlcannon.delay", delay);
                    sender.sendMessage("§aPearl Cannon delay: §f" + delay + "s");
                }
            }
        } catch (NumberFormatException ex) {
            // A value that isn't a number is refused and nothing is saved.
            sender.sendMessage("§cNot a number: §f" + value);
            return true;
        }

        // Until here the changes exist only in the in-memory config; this writes them to the
        // config file.
        SelbeMex.getInstance().saveConfig();
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        List<String> completions = new ArrayList<>();
        if (args.length == 1) {
            for (String setting : SETTINGS) {
                if (setting.startsWith(args[0].toLowerCase())) completions.add(setting);
            }
        } else if (args.length == 2) {
            // True and false are offered only for the two settings parsed as booleans.
            if (args[0].equalsIgnoreCase("recipe") || args[0].equalsIgnoreCase("death-sound")) {
                for (String option : List.of("true", "false")) {
                    if (option.startsWith(args[1].toLowerCase())) completions.add(option);
                }
            }
        }
        return completions;
    }
}
