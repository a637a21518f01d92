// Part of the server stand-in (stubs/), not the real server API: tasks against a tick count; a task runs on the tick it is due.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private static final class Task {
        final Runnable body;
        final long period;
        long due;

        Task(Runnable body, long due, long period) {
            this.body = body;
            this.due = due;
            this.period = period;
        }
    }

    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private long tick;
    private int lastId;

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        tasks.put(++lastId, new Task(task, tick + delay, period));
        return lastId;
    }

    /**
     * Returns nothing here, where Bukkit returns the BukkitTask it scheduled.
     */
    public void runTaskLater(Plugin plugin, Runnable task, long delay) { scheduleSyncRepeatingTask(plugin, task, delay, 0); }
    public void runTask(Plugin plugin, Runnable task) { runTaskLater(plugin, task, 0); }
    public void cancelTask(int id) { tasks.remove(id); }

    public void tick() {
        tick++;
        for (int id : new ArrayList<>(tasks.keySet())) {
            Task task = tasks.get(id);
            if (task == null || task.due > tick) continue;
            if (task.period > 0) task.due += task.period;
            else tasks.remove(id);
            task.body.run();
        }
    }
}
