/*
 * Drives the plug-in through console lines and checks the effect of each of its six commands.
 * These are /givef items and their lore, /ossetting writes to config.yml, death-ban switching,
 * /oscreload, the mafia rod and its delayed drop, orbital strikes, usage messages and tab
 * completion. Results are read from printed output, alice's inventory, world entities or the
 * config file.
 */
package com.selbemex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Wolf;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTest {

    @Test
    void startWritesConfigSetsUpCommandsAndLogs() {
        // run() with no lines returns what start-up printed, because ServerTest captures
        // System.out before the server starts.
        assertTrue(run().contains("[SelbeMex] Orbital Strike Canon By Nova - Enabled!"));
        assertTrue(new File(plugins, "SelbeMex/config.yml").exists());
        // If a command were not registered, getCommand would give null and getExecutor would throw
        // before the assertion. The name serves as the failure message.
        for (String name : List.of("givef", "ossetting", "deathban", "oscreload", "mafia", "orbitalstrike"))
            assertNotNull(SelbeMex.getInstance().getCommand(name).getExecutor(), name);
        console.stop();
        assertTrue(run().contains("Orbital Strike Canon By Nova - Disabled!"));
    }

    @Test
    void givefGivesPayloadsCarryingTypedValues() {
        // Each /givef fills the next free slot, so slots 0 to 5 follow these lines. Numbers after
        // the amount are payload values, so "nuke 2 4" gives two rods with 4 rings.
        run("join alice", "alice /givef nuke 2 4", "alice /givef wolf 1 6", "alice /givef stasis 1 1 2 3",
            "alice /givef darkness 1 8 12.5", "alice /givef pearlcannon 1 4 5 6 9", "alice /givef totem-stasis 1 7 8 9");
        assertEquals("§fNuke Shot", slot(0).getItemMeta().getDisplayName());
        assertEquals(2, slot(0).getAmount());
        assertEquals(List.of("", "§7Rings: 4"), slot(0).getItemMeta().getLore());
        assertEquals(List.of("", "§7Wolves: 6"), slot(1).getItemMeta().getLore());
        assertEquals(List.of("", "§7Target: 1 2 3"), slot(2).getItemMeta().getLore());
        assertEquals(List.of("", "§7Dur: 8s", "§7Range: 12.5"), slot(3).getItemMeta().getLore());
        assertEquals(List.of("", "§7Target: 4 5 6", "§7Delay: 9s"), slot(4).getItemMeta().getLore());
        assertEquals("§7Target: 7 8 9", slot(5).getItemMeta().getLore().get(1));
    }

    @Test
    void givefClampsAmountAndPearlCannonDelay() {
        // An amount of 100 is clamped to 64 and 0 is raised to 1. A pearl-cannon delay of 99
        // becomes 15 and 1 becomes 3. The console has no inventory, so slot 4 stays empty.
        run("join alice", "alice /givef stab 100", "alice /givef stab 0", "alice /givef pearlcannon 1 5 70 5 99",
            "alice /givef pearlcannon 1 5 70 5 1", "console /givef stab");
        assertEquals(64, slot(0).getAmount());
        assertEquals(1, slot(1).getAmount());
        assertEquals("§7Delay: 15s", slot(2).getItemMeta().getLore().get(2));
        assertEquals("§7Delay: 3s", slot(3).getItemMeta().getLore().get(2));
        assertNull(slot(4));
    }

    @Test
    void ossettingStoresEachSettingInConfigFile() {
        // Each row holds the setting, the typed value, the config path and the value expected on
        // disk. Where these differ, the command converted or clamped the value: 60000 is stored as
        // 50000.0. Both tp-delay and pearlcannon-delay write pearlcannon.delay, clamped to 3 and
        // 15.
        String[][] settings = {
            {"proximity-range", "99", "proximity-messages.leave-range", "99"},
            {"death-sound-range", "40", "death-sound-range", "40"},
            {"death-sound", "false", "death-ban.wither-sound", "false"},
            {"recipe", "true", "crafting.enabled", "true"},
            {"rod-delay", "3", "payloads.rod-delay", "3"},
            {"tp-delay", "1", "pearlcannon.delay", "3"},
            {"arrow-velocity", "60000", "railgun.velocity", "50000.0"},
            {"arrow-delay", "2", "railgun.delay", "2"},
            {"ban-duration", "2h", "death-ban.ban-duration", "2h"},
            {"mafia-delay", "5", "mafia-void.delay", "5"},
            {"nuke-rings", "4", "payloads.nuke-rings", "4"},
            {"wolf-amount", "7", "payloads.wolf-amount", "7"},
            {"darkness-duration", "9", "payloads.darkness-duration", "9"},
            {"darkness-range", "12.5", "payloads.darkness-range", "12.5"},
            {"pearlcannon-delay", "40", "pearlcannon.delay", "15"},
        };
        for (String[] setting : settings) {
            // The file is loaded from disk after each command, so this proves each setting was
            // saved and not only held in memory.
            assertFalse(run("console /ossetting " + setting[0] + " " + setting[1]).isBlank(), setting[0]);
            FileConfiguration onDisk = new FileConfiguration();
            onDisk.load(new File(plugins, "SelbeMex/config.yml"));
            // String.valueOf lets one comparison cover ints, doubles, booleans and strings.
            assertEquals(setting[3], String.valueOf(onDisk.get(setting[2])), setting[0]);
        }
    }

    @Test
    void deathbanSwitchesDeathBan() {
        run("console /deathban true");
        // The default opposite to the expected value makes a missing key fail rather than pass.
        assertTrue(config().getBoolean("death-ban.enabled", false));
        run("console /deathban false");
        assertFalse(config().getBoolean("death-ban.enabled", true));
    }

    @Test
    void oscreloadReadsConfigFromDisk() throws Exception {
        // The file now holds only this key, so 9.5 can come only from rereading it.
        Files.writeString(new File(plugins, "SelbeMex/config.yml").toPath(), "railgun:\n  velocity: 9.5\n");
        run("console /oscreload");
        assertEquals(9.5, config().getDouble("railgun.velocity", 0));
    }

    @Test
    void mafiaTagsPlayerAndGivesRod() {
        // Player messages print as "[name] text" with the § codes removed.
        String said = run("join alice", "join bob", "alice /mafia bob");
        assertTrue(said.contains("[alice] Tagged bob"));
        assertEquals("§cbob Mafia", slot(0).getItemMeta().getDisplayName());
    }

    @Test
    void mafiaRodDropsTaggedPlayerIntoVoidAfterDelay() {
        // Fishing uses up the rod. bob is still at height 65 after 39 ticks and falls to -70 or
        // below on the 40th.
        run("join alice", "join bob 20 65 0", "alice /mafia bob", "alice fish FISHING");
        assertNull(slot(0));
        run("tick 39");
        assertEquals(65, player("bob").getLocation().getY());
        run("tick 1");
        assertTrue(player("bob").getLocation().getY() <= -70);
    }

    @Test
    void mafiaRodKeepsItsRodWhenTargetLeft() {
        // bobby's name starts with the tagged name, and he is not taken for bob.
        run("join alice", "join bob", "join bobby", "alice /mafia bob", "quit bob", "alice fish FISHING", "join bob", "alice fish FISHING");
        // Neither cast used the rod. The first found bob offline, and the second found a rejoined
        // bob whom the tag no longer covered. bobby, though a prefix match, was never taken.
        assertEquals(1, slot(0).getAmount());
        run("tick 60");
        assertEquals(65, player("bob").getLocation().getY());
        assertEquals(65, player("bobby").getLocation().getY());
    }

    @Test
    void orbitalStrikeUsesConfiguredValuesAtCoordinates() {
        run("join alice", "console /ossetting wolf-amount 3");
        // Whole-block coordinates 30 and -8 put the wolf at 30.5 and -7.5, the centres of those
        // blocks.
        assertTrue(run("alice /orbitalstrike wolf 30 64 -8").contains("Orbital strike: wolf at 30 64 -8"));
        assertEquals(3, count(Wolf.class));
        Wolf wolf = entities(Wolf.class).get(0);
        assertEquals(30.5, wolf.getLocation().getX());
        assertEquals(-7.5, wolf.getLocation().getZ());
    }

    @Test
    void commandsPrintUsageOnMissingOrWrongArguments() {
        run("join alice");
        assertTrue(run("alice /ossetting rod-delay").contains("[alice] /ossetting <setting> <value>"));
        assertTrue(run("alice /mafia").contains("[alice] /mafia <player>"));
        assertTrue(run("alice /mafia ghost").contains("[alice] Player not found: ghost"));
        assertTrue(run("alice /orbitalstrike nuke 1 2").contains("[alice] /orbitalstrike <"));
        assertTrue(run("alice /orbitalstrike laser 1 2 3").contains("[alice] /orbitalstrike <"));
        // Only alice is in the world, so no failed command spawned anything.
        assertEquals(1, count(Entity.class));
    }

    @Test
    void commandsCompleteTheirArguments() {
        run("join alice", "join albert");
        assertEquals("[stab, stasis]\n", run("alice tab /givef s"));
        assertEquals("[straight]\n", run("alice tab /givef railgun "));
        assertEquals("[death-sound-range, death-sound]\n", run("alice tab /ossetting de"));
        assertEquals("[true, false]\n", run("alice tab /ossetting death-sound "));
        assertEquals("[]\n", run("alice tab /ossetting rod-delay "));
        assertEquals("[alice, albert]\n", run("alice tab /mafia al"));
        // Two tab lines print two lists. Replacing "]\n[" merges them so one comparison checks
        // both, including "nuke" completing to itself.
        assertEquals("[nuke, railgun]\n", run("alice tab /orbitalstrike nuke", "alice tab /orbitalstrike r").replace("]\n[", ", "));
    }

    /**
     * An empty slot gives null, which the console /givef check relies on.
     */
    private ItemStack slot(int slot) {
        return player("alice").getInventory().getItem(slot);
    }
}
