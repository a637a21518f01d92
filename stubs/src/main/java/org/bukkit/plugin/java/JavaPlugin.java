// Part of the server stand-in (stubs/), not the real server API: a plug-in's main class, with its config.yml and commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    /** Set by the server when it loads the plug-in, from plugin.yml. */
    public String name;
    public File dataFolder;
    private FileConfiguration config;
    private Logger logger;

    public void onEnable() {}
    public void onDisable() {}

    public PluginCommand getCommand(String command) { return Bukkit.server.commands.get(command); }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    public void reloadConfig() {
        config = new FileConfiguration();
        if (configFile().exists()) config.load(configFile());
    }

    public void saveConfig() { getConfig().save(configFile()); }

    /** Copies the plug-in's own config.yml into the data folder unless one is there. */
    public void saveDefaultConfig() {
        if (configFile().exists()) return;
        dataFolder.mkdirs();
        try (InputStream defaults = getClass().getResourceAsStream("/config.yml")) {
            Files.copy(defaults, configFile().toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Prints "[name] message" on the console. */
    public Logger getLogger() {
        if (logger == null) {
            logger = Logger.getAnonymousLogger();
            logger.setUseParentHandlers(false);
            logger.addHandler(new Handler() {
                @Override public void publish(LogRecord record) { System.out.println("[" + name + "] " + record.getMessage()); }
                @Override public void flush() {}
                @Override public void close() {}
            });
        }
        return logger;
    }

    private File configFile() { return new File(dataFolder, "config.yml"); }
}
