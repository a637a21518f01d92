/*
 * Starts the plugin: on enable it stores itself in a static field so the command classes can reach
 * its config, writes the default config if none exists, binds six commands to their handlers and
 * registers four event listeners. One MafiaVoidListener object is both handed to the mafia command
 * and registered for events, so the command and the event handling work on the same object's
 * state. On disable it only logs a line.
 */
package com.selbemex;

import com.selbemex.commands.DeathBanCommand;
import com.selbemex.commands.GiveFCommand;
import com.selbemex.commands.MafiaCommand;
import com.selbemex.commands.OSSettingCommand;
import com.selbemex.commands.OrbitalStrikeCommand;
import com.selbemex.commands.ReloadCommand;
import com.selbemex.listeners.DeathBanListener;
import com.selbemex.listeners.MafiaVoidListener;
import com.selbemex.listeners.PayloadListener;
import com.selbemex.listeners.ProximityListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class SelbeMex extends JavaPlugin {

    /**
     * Set at the start of onEnable, so getInstance returns null for any caller that runs before
     * the plugin is enabled.
     */
    private static SelbeMex instance;

    @Override
    public void onEnable() {
        instance = this;
        // Writes the bundled config.yml to the data folder only when no file is there yet, so
        // edits already saved on disk are kept.
        saveDefaultConfig();

        // Create MafiaVoidListener FIRST so commands can reference it
        MafiaVoidListener mafiaListener = new MafiaVoidListener();

        // One object serves as both executor and tab completer because the class implements
        // TabExecutor.
        GiveFCommand giveFCommand = new GiveFCommand();
        getCommand("givef").setExecutor(giveFCommand);
        getCommand("givef").setTabCompleter(giveFCommand);

        OSSettingCommand osSettingCommand = new OSSettingCommand();
        getCommand("ossetting").setExecutor(osSettingCommand);
        getCommand("ossetting").setTabCompleter(osSettingCommand);

        // These two commands get no tab completer of their own.
        getCommand("deathban").setExecutor(new DeathBanCommand());
        getCommand("oscreload").setExecutor(new ReloadCommand());

        // The listener built above is passed in here, and the same instance is registered for
        // events below.
        MafiaCommand mafiaCommand = new MafiaCommand(mafiaListener);
        getCommand("mafia").setExecutor(mafiaCommand);
        getCommand("mafia").setTabCompleter(mafiaCommand);

        OrbitalStrikeCommand orbitalStrikeCommand = new OrbitalStrikeCommand();
        getCommand("orbitalstrike").setExecutor(orbitalStrikeCommand);
        getCommand("orbitalstrike").setTabCompleter(orbitalStrikeCommand);

        Bukkit.getPluginManager().registerEvents(new PayloadListener(), this);
        Bukkit.getPluginManager().registerEvents(new DeathBanListener(), this);
        Bukkit.getPluginManager().registerEvents(new ProximityListener(), this);
        Bukkit.getPluginManager().registerEvents(mafiaListener, this);

        getLogger().info("Orbital Strike Canon By Nova - Enabled!");
    }

    @Override
    public void onDisable() {
        getLogger().info("Orbital Strike Canon By Nova - Disabled!");
    }

    /**
     * The command classes call this to read and save the shared config.
     */
    public static SelbeMex getInstance() {
        return instance;
    }
}
