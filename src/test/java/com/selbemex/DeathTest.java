/*
 * Checks death handling. A totem-stasis item saves its holder and moves them to its stored target
 * one tick later. With death ban on, a death bans the name, plays a wither sound to nearby players
 * and kicks one tick later. The ban length comes from ban-duration.
 */
package com.selbemex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selbemex.payloads.TotemStasisPayload;

import java.util.Date;
import java.util.Map;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class DeathTest extends ServerTest {

    @Test
    void totemStasisSavesHolderAndMovesThemToItsTarget() {
        run("join alice", "alice /givef totem-stasis 1 10 70 -4");
        assertTrue(run("alice die").contains("alice was saved by a totem"));
        // Target 10 70 -4 puts alice at the block centres 10.5 and -3.5, and the item is used up.
        assertTrue(run("tick 1").contains("[alice] ✦ Totem Stasis! Teleported to 10 70 -4"));
        assertEquals(10.5, player("alice").getLocation().getX());
        assertEquals(-3.5, player("alice").getLocation().getZ());
        assertEquals(Material.AIR, player("alice").getInventory().getItemInMainHand().getType());
    }

    @Test
    void totemStasisReadsMainHandFirstAndNeedsATarget() {
        run("join alice", "alice /givef totem-stasis 1 10 70 10", "alice /givef totem-stasis 1 -10 70 -10");
        Player alice = player("alice");
        alice.getInventory().setItemInOffHand(alice.getInventory().getItem(1));
        run("alice die", "tick 1");
        // The main-hand item, with target x 10, wins over the off-hand one at -10.
        assertEquals(10, alice.getLocation().getBlockX());

        // With a null target the totem still saves alice but moves no one, so she stays at x 10.
        ItemStack noTarget = new TotemStasisPayload(alice, null).getPayloadItem(1);
        alice.getInventory().setItemInMainHand(noTarget);
        alice.getInventory().setItemInOffHand(null);
        assertTrue(run("alice die", "tick 1").contains("saved by a totem"));
        assertEquals(10, alice.getLocation().getBlockX());
    }

    @Test
    void deathBanBansTheNameAndKicksAfterATick() {
        // The first death, before /deathban true, bans nothing. After that, bob at 100 blocks
        // hears the sound and carol at 200 does not.
        run("join alice", "join bob 100 65 0", "join carol 200 65 0", "alice die");
        assertFalse(bans().isBanned("alice"));
        String heard = run("console /deathban true", "alice die");
        assertTrue(heard.contains("[bob] sound ENTITY_WITHER_DEATH"));
        assertFalse(heard.contains("[carol] sound"));
        BanList.Entry ban = bans().entries.get("alice");
        assertEquals("§c§lYou Died!\n§7Permanent death ban.", ban.reason());
        // A null expiry is permanent. Alice stays online until the next tick kicks her.
        assertNull(ban.expires());
        assertTrue(player("alice").isOnline());
        assertTrue(run("tick 1").contains("alice was kicked: You Died!"));
        assertFalse(player("alice").isOnline());
        assertTrue(run("join alice").contains("alice may not join"));
    }

    @Test
    void banDurationTakesItsUnitAndZeroOrPermanentNeverExpire() {
        // Units s, m, h and d scale to milliseconds, and a bare number counts as seconds: 2h = 2 ×
        // 3600 × 1000 = 7,200,000. The values 0, "permanent" and "soon" all give no expiry.
        Map<String, Long> durations = Map.of("30s", 30_000L, "10m", 600_000L, "2h", 7_200_000L,
            "3d", 259_200_000L, "45", 45_000L, "0", 0L, "permanent", 0L, "soon", 0L);
        run("console /deathban true");
        for (Map.Entry<String, Long> duration : durations.entrySet()) {
            String name = "p" + duration.getKey();
            run("console /ossetting ban-duration " + duration.getKey(), "join " + name);
            // Each duration gets a fresh player. The expiry must fall within one second of the
            // time read just before death.
            long before = System.currentTimeMillis();
            run(name + " die");
            Date expires = bans().entries.get(name).expires();
            if (duration.getValue() == 0) assertNull(expires, duration.getKey());
            else assertEquals(before + duration.getValue(), expires.getTime(), 1000, duration.getKey());
        }
    }

    private BanList bans() {
        return Bukkit.getBanList(BanList.Type.NAME);
    }
}
