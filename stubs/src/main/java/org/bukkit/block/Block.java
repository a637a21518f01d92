// Part of the server stand-in (stubs/), not the real server API: a block is known by its place alone.
package org.bukkit.block;

import org.bukkit.Location;

public class Block {
    private final Location location;

    public Block(Location location) { this.location = location; }

    public Location getLocation() { return location.clone(); }
}
