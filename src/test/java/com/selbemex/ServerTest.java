/*
 * Each test gets a new Console over a fresh temporary plugins folder. Helpers give players, the
 * live config and the world's entities.
 */
package com.selbemex;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

/**
 * Starts a fresh stand-in server with the plug-in for each test, and reads what its console prints.
 */
abstract class ServerTest {

    @TempDir File plugins;
    Console console;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream systemOut;

    @BeforeEach
    void start() throws Exception {
        systemOut = System.out;
        // Output is captured before the Console starts, so start-up lines reach the first run().
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        console = new Console(plugins);
    }

    @AfterEach
    void restore() {
        // Restoring System.out keeps later tests from writing into this buffer.
        System.setOut(systemOut);
    }

    /** Runs the console lines and gives what was printed since the last call. */
    String run(String... lines) {
        for (String line : lines) console.run(line);
        String printed = out.toString(StandardCharsets.UTF_8);
        // The buffer is reset after each read, so each call returns only its own output.
        out.reset();
        return printed;
    }

    Player player(String name) {
        return console.player(name);
    }

    FileConfiguration config() {
        return SelbeMex.getInstance().getConfig();
    }

    <T extends Entity> List<T> entities(Class<T> type) {
        // Filters the world's entity list by type, so Wolf.class yields only wolves, in list
        // order.
        return Bukkit.server.world.entities.stream().filter(type::isInstance).map(type::cast).toList();
    }

    long count(Class<? extends Entity> type) {
        return entities(type).size();
    }
}
