/*
 * Uses each payload item and checks the outcome after exact tick counts. Rods fire when fished or
 * reeled in, and the railgun and pearl cannon when used. Outcomes are read from explosion counts,
 * spawned entities, potion effects and positions. The last test covers lore values that are
 * missing or rejected.
 */
package com.selbemex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selbemex.utils.ItemBuilder;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.entity.Wolf;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class PayloadsTest extends ServerTest {

    @Test
    void nukeRodBurstsAboveTargetIntoCoreAndRings() {
        // Pitch 90 looks straight down. Reeling uses one of the two rods, leaving one in hand.
        run("join alice", "alice /givef nuke 2 1", "alice look 0 90", "alice fish REEL_IN");
        assertEquals(1, hand().getAmount());
        assertEquals(214, entities(TNTPrimed.class).get(0).getLocation().getY());
        run("tick 200");
        assertEquals(50 + 12, Bukkit.server.world.explosions);
    }

    @Test
    void stabRodStrikesFullHeightColumnAfterRodDelay() {
        // Nothing explodes through tick 19, and the whole strike lands on tick 20.
        run("join alice", "alice /givef stab", "alice look 0 90", "alice fish REEL_IN", "tick 19");
        assertEquals(0, Bukkit.server.world.explosions);
        run("tick 1");
        assertEquals(384 * 4, Bukkit.server.world.explosions);
    }

    @Test
    void wolfRodSpawnsOwnedAngryArmouredWolvesWhereUserStood() {
        // rod-delay 2 becomes 40 ticks. Alice is moved away before then, yet the wolves appear at
        // 7.5, where she stood when reeling.
        run("join alice 7 65 7", "console /ossetting rod-delay 2", "alice /givef wolf 1 3", "alice fish REEL_IN");
        player("alice").teleport(new Location(Bukkit.server.world, 50, 65, 50));
        run("tick 39");
        assertEquals(0, count(Wolf.class));
        run("tick 1");
        List<Wolf> wolves = entities(Wolf.class);
        assertEquals(3, wolves.size());
        Wolf wolf = wolves.get(0);
        assertSame(player("alice"), wolf.getOwner());
        assertTrue(wolf.isAngry());
        assertEquals(Material.WOLF_ARMOR, wolf.getEquipment().getItem(EquipmentSlot.BODY).getType());
        assertEquals(7.5, wolf.getLocation().getX());
    }

    @Test
    void stasisRodTeleportsUserToItsTarget() {
        // The stored target is used exactly, with no half-block added.
        run("join alice", "alice /givef stasis 1 -20 80 33", "alice fish CAUGHT_FISH");
        Location at = player("alice").getLocation();
        assertEquals(List.of(-20.0, 80.0, 33.0), List.of(at.getX(), at.getY(), at.getZ()));
    }

    @Test
    void darknessRodDarkensOtherPlayersInRange() {
        // With range 10, bob at 9 blocks is darkened and carol at 11 is not, and the user is
        // spared. Five seconds shows as 100 ticks.
        run("join alice", "join bob 9 65 0", "join carol 11 65 0", "alice /givef darkness 1 5 10", "alice fish REEL_IN");
        assertEquals(100, player("bob").getPotionEffect(PotionEffectType.DARKNESS).getDuration());
        assertNull(player("carol").getPotionEffect(PotionEffectType.DARKNESS));
        assertNull(player("alice").getPotionEffect(PotionEffectType.DARKNESS));
    }

    @Test
    void railgunFiresBurningCriticalVolleyAfterArrowDelay() {
        // arrow-delay 1 is 20 ticks. Using the railgun empties the hand at once, while the 45
        // arrows come at speed 20 within 2, heading along +z where yaw 0 faces.
        run("join alice", "console /ossetting arrow-delay 1", "console /ossetting arrow-velocity 20",
            "alice /givef railgun", "alice use");
        assertEquals(Material.AIR, hand().getType());
        run("tick 19");
        assertEquals(0, count(Arrow.class));
        run("tick 1");
        List<Arrow> arrows = entities(Arrow.class);
        assertEquals(45, arrows.size());
        Arrow arrow = arrows.get(0);
        assertTrue(arrow.isCritical() && arrow.getFireTicks() > 0);
        assertSame(player("alice"), arrow.getShooter());
        assertEquals(20, arrow.getVelocity().length(), 2);
        assertTrue(arrow.getVelocity().getZ() > 15);
    }

    @Test
    void pearlCannonHoversPearlThenTeleportsAfterItsDelay() {
        // Delay 4 is 80 ticks, so alice moves on tick 80. The pearl first hovers at z 5 and is
        // gone after the teleport.
        run("join alice", "alice /givef pearlcannon 1 40 70 40 4", "alice use");
        assertEquals(Material.AIR, hand().getType());
        List<EnderPearl> pearls = entities(EnderPearl.class);
        assertEquals(1, pearls.size());
        assertEquals(5, pearls.get(0).getLocation().getZ(), 0.001);
        run("tick 79");
        assertEquals(0, player("alice").getLocation().getBlockX());
        run("tick 1");
        assertEquals(40, player("alice").getLocation().getBlockX());
        assertEquals(0, count(EnderPearl.class));
    }

    @Test
    void rodsWithoutTheirLoreLinesFallBackToDefaults() {
        // The wolf rod has no lore, so the default of 150 wolves applies. The stasis target with x
        // 1.5 is not taken, so alice stays at x 3.
        run("join alice 3 65 3");
        Player alice = player("alice");
        alice.getInventory().addItem(new ItemBuilder(Material.FISHING_ROD).setName("§fWolf").build(),
            new ItemBuilder(Material.FISHING_ROD).setName("§fStasis").setLore(List.of("", "§7Target: 1.5 2 3")).build());
        run("alice fish REEL_IN", "tick 20", "alice hold 1", "alice fish REEL_IN");
        assertEquals(150, count(Wolf.class));
        assertEquals(3, alice.getLocation().getX());
    }

    private ItemStack hand() {
        return player("alice").getInventory().getItemInMainHand();
    }
}
