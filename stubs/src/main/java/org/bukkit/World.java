// Part of the server stand-in (stubs/), not the real server API: one flat world, solid up to Y 64.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class World {
    public static final int GROUND = 64;

    public final List<Entity> entities = new ArrayList<>();
    public int explosions;
    private final String name;

    public World(String name) { this.name = name; }

    public String getName() { return name; }

    public List<Player> getPlayers() {
        List<Player> players = new ArrayList<>();
        for (Entity entity : entities) if (entity instanceof Player player) players.add(player);
        return players;
    }

    public <T extends Entity> T spawn(Location location, Class<T> type) {
        try {
            T entity = type.getDeclaredConstructor().newInstance();
            entity.teleport(location);
            entities.add(entity);
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Always answers the block at Y 64 with the same X and Z here, whereas Bukkit finds the
     * highest non-air block of that column.
     */
    public Block getHighestBlockAt(Location location) {
        return new Block(new Location(this, location.getBlockX(), GROUND, location.getBlockZ()));
    }

    /** Heard by the players within 16 blocks a unit of volume. */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        for (Player player : getPlayers())
            if (player.getLocation().distance(location) <= 16 * Math.max(1, volume))
                player.playSound(location, sound, volume, pitch);
    }

    /** Nothing is drawn here. */
    public void spawnParticle(Particle particle, Location location, int count, double dx, double dy,
            double dz, double speed) {}

    public void tick() {
        for (Entity entity : new ArrayList<>(entities)) entity.tick();
    }
}
