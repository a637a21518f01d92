/*
 * Puts payload items into the calling player's inventory: the first argument picks the kind, the
 * second the stack size, and later ones give kind-specific numbers or x y z coordinates. Most
 * kinds build a payload object for the player and ask it for an item stack of the chosen size;
 * totem-stasis is built here as a named totem with the target in its lore. Numbers that fail to
 * parse fall back silently to their defaults, and coordinates fall back to zero.
 */
package com.selbemex.commands;

import com.selbemex.payloads.DarknessPayload;
import com.selbemex.payloads.NukePayload;
import com.selbemex.payloads.PearlCannonPayload;
import com.selbemex.payloads.RailgunPayload;
import com.selbemex.payloads.StabPayload;
import com.selbemex.payloads.StasisPayload;
import com.selbemex.payloads.WolfPayload;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GiveFCommand implements TabExecutor {

    /**
     * Used only for tab completion; the switch in onCommand decides which kinds produce an item,
     * and an unknown kind gives nothing and no message.
     */
    private static final List<String> PAYLOADS = List.of("nuke", "stab", "wolf", "stasis", "totem-stasis", "railgun", "darkness", "pearlcannon");

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Senders that are not players get nothing, since the item goes into the sender's own
        // inventory.
        if (!(sender instanceof Player player)) return true;
        if (args.length == 0) return true;

        String type = args[0].toLowerCase();
        int amount = 1;

        if (args.length > 1) {
            try { amount = Integer.parseInt(args[1]); } catch (Exception ignored) {}
        }
        // Clamps the stack size to 1..64: "0" becomes 1, "500" becomes 64, and text that is not a
        // number leaves the default of 1.
        amount = Math.min(Math.max(amount, 1), 64);

        switch (type) {
            case "nuke" -> {
                // Rings are not clamped; 10 is used when the third argument is missing or not an
                // integer.
                int rings = 10;
                if (args.length > 2) {
                    try { rings = Integer.parseInt(args[2]); } catch (Exception ignored) {}
                }
                giveItem(player, new NukePayload(player, rings).getPayloadItem(amount));
            }

            case "stab" -> giveItem(player, new StabPayload(player).getPayloadItem(amount));

            case "wolf" -> {
                int wolves = 150;
                if (args.length > 2) {
                    try { wolves = Integer.parseInt(args[2]); } catch (Exception ignored) {}
                }
                giveItem(player, new WolfPayload(player, wolves).getPayloadItem(amount));
            }

            case "stasis" -> {
                // Needs x y z as arguments three to five; with fewer, nothing is given and no
                // message is sent.
                if (args.length >= 5) {
                    Location loc = new Location(player.getWorld(), parseCoordinate(args[2]), parseCoordinate(args[3]), parseCoordinate(args[4]));
                    giveItem(player, new StasisPayload(player, loc).getPayloadItem(amount));
                }
            }

            case "totem-stasis" -> {
                if (args.length >= 5) {
                    Location loc = new Location(player.getWorld(),
                        parseCoordinate(args[2]), parseCoordinate(args[3]), parseCoordinate(args[4]));
                    // Unlike the other kinds, this item is made locally with no payload object.
                    giveItem(player, createTotemStasis(loc, amount));
                }
            }

            case "railgun" -> giveItem(player, new RailgunPayload(player).getPayloadItem(amount));

            case "darkness" -> {
                int duration = 25;
                double range = 50;
                // Duration and range are parsed separately, so a bad duration still lets a valid
                // range through, and the reverse.
                if (args.length > 2) {
                    try { duration = Integer.parseInt(args[2]); } catch (Exception ignored) {}
                }
                if (args.length > 3) {
                    try { range = Double.parseDouble(args[3]); } catch (Exception ignored) {}
                }
                giveItem(player, new DarknessPayload(player, duration, range).getPayloadItem(amount));
            }

            case "pearlcannon" -> {
                if (args.length >= 5) {
                    Location loc = new Location(player.getWorld(),
                        parseCoordinate(args[2]), parseCoordinate(args[3]), parseCoordinate(args[4]));
                    int delay = 7;
                    if (args.length > 5) {
                        try { delay = Integer.parseInt(args[5]); } catch (Exception ignored) {}
                    }
                    // The delay defaults to 7 and is clamped to 3..15, so 20 becomes 15 and 1
                    // becomes 3, the same bounds the settings command uses for the pearl cannon
                    // delay.
                    delay = Math.min(Math.max(delay, 3), 15);
                    giveItem(player, new PearlCannonPayload(player, loc, delay).getPayloadItem(amount));
                }
            }
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        List<String> completions = new ArrayList<>();
        if (args.length == 1) {
            for (String payload : PAYLOADS) {
                if (payload.startsWith(args[0].toLowerCase())) completions.add(payload);
            }
        } else if (args.length == 2 && args[0].equalsIgnoreCase("railgun")) {
            // Suggests "straight" only when the second argument is a prefix of it, including an
            // empty one.
            if ("straight".startsWith(args[1].toLowerCase())) completions.add("straight");
        }
        return completions;
    }

    private void giveItem(Player player, ItemStack item) {
        player.getInventory().addItem(item);
    }

    /**
     * Package-private and static so other classes in this package can use it; any string that
     * fails to parse gives 0 instead of an error.
     */
    static double parseCoordinate(String s) {
        try { return Double.parseDouble(s); } catch (Exception e) { return 0; }
    }

    private ItemStack createTotemStasis(Location dest, int amount) {
        ItemStack totem = new ItemStack(Material.TOTEM_OF_UNDYING, amount);
        ItemMeta meta = totem.getItemMeta();
        meta.setDisplayName("§eTotem Stasis");
        // The lore shows block coordinates, which round down: 10.7 shows as 10 and -0.5 as -1.
        meta.setLore(Arrays.asList("", "§7Target: " +
            dest.getBlockX() + " " + dest.getBlockY() + " " + dest.getBlockZ(), "",
            "§7Saves and teleports"));
        totem.setItemMeta(meta);
        return totem;
    }
}
