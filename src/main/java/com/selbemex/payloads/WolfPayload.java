/*
 * Spawns a given number of owned, angry, buffed wolves in body armour on top of the highest block
 * at a location. The instance method captures the player's location right away and spawns after
 * the configured rod delay. The static method spawns at once for any owner and point. Both paths
 * go through spawnWolves.
 */
package com.selbemex.payloads;

import com.selbemex.SelbeMex;
import com.selbemex.utils.ItemBuilder;
import com.selbemex.utils.SchedulerUtils;

import java.util.Arrays;

import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wolf;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class WolfPayload {
    
    private final Player player;
    private final int amount;
    
    public WolfPayload(Player player, int amount) {
        this.player = player;
        this.amount = amount;
    }
    
    public void execute() {
        // The location is captured now, so wolves appear where the player stood when triggered,
        // even if the player moves during the delay.
        Location playerLoc = player.getLocation();
        
        // Reads "payloads.rod-delay" as StabPayload does, default 1 second, converted to ticks.
        int rodDelay = SelbeMex.getInstance().getConfig().getInt("payloads.rod-delay", 1);
        
        SchedulerUtils.runTaskLater(SelbeMex.getInstance(), playerLoc, () -> {
            spawnWolves(player, playerLoc, amount);
        }, rodDelay * 20L);
    }
    
    public static void execute(Player owner, Location target, int amount) {
        spawnWolves(owner, target, amount);
    }
    
    private static void spawnWolves(Player owner, Location target, int amount) {
        // With no world attached, nothing spawns.
        World world = target.getWorld();
        if (world == null) return;
        
        // This is one block above the highest block, centred on X and Z.
        Location groundLoc = world.getHighestBlockAt(target).getLocation().add(0.5, 1, 0.5);
        
        // An amount of zero or less spawns no wolves.
        for (int i = 0; i < amount; i++) {
            Wolf wolf = world.spawn(groundLoc, Wolf.class);
            
            wolf.setOwner(owner);
            wolf.setAdult();
            wolf.setAngry(true);
            wolf.setCollarColor(DyeColor.RED);
            
            // 9600 ticks is 8 minutes. Amplifier 1 is level II for speed and strength.
            wolf.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 9600, 0, true, true));
            wolf.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 9600, 1, true, true));
            wolf.addPotionEffect(new PotionEffect(PotionEffectType.STRENGTH, 9600, 1, true, true));
            
            ItemStack wolfArmor = new ItemStack(Material.WOLF_ARMOR);
            wolf.getEquipment().setItem(EquipmentSlot.BODY, wolfArmor);
            // A drop chance of 0 keeps the armour from dropping when the wolf dies.
            wolf.getEquipment().setDropChance(EquipmentSlot.BODY, 0.0f);
            
            // The wolf is healed to its full maximum-health value after the effects and armour are
            // applied.
            wolf.setHealth(wolf.getAttribute(Attribute.MAX_HEALTH).getValue());
            
            world.playSound(wolf.getLocation(), Sound.ITEM_ARMOR_EQUIP_IRON, 1.0f, 1.0f);
        }
    }
    
    public ItemStack getPayloadItem(int amount) {
        // The lore uses the field this.amount, the wolf count. The parameter amount only sets the
        // item stack size.
        return new ItemBuilder(Material.FISHING_ROD)
            .setName("§fWolf")
            .setLore(Arrays.asList("", "§7Wolves: " + this.amount))
            .setAmount(amount)
            .setDurability(63)
            .build();
    }
}
