package com.selbemex.utils;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Callers name the entity or location a task belongs to. The server runs every task on its one
 * main thread, so the place does not change where or when the task runs.
 */
public final class SchedulerUtils {

    private SchedulerUtils() {}

    public static void runTaskLater(Plugin plugin, Object where, Runnable task, long ticks) {
        Bukkit.getScheduler().runTaskLater(plugin, task, ticks);
    }
}
