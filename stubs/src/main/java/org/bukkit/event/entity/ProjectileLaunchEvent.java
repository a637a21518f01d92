// Part of the server stand-in (stubs/), not the real server API: a projectile is being launched.
package org.bukkit.event.entity;

import org.bukkit.entity.Projectile;
import org.bukkit.event.Event;

public class ProjectileLaunchEvent extends Event {
    private final Projectile entity;

    public ProjectileLaunchEvent(Projectile entity) { this.entity = entity; }

    public Projectile getEntity() { return entity; }
}
