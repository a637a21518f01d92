// Part of the server stand-in (stubs/), not the real server API: a totem of undying is about to save its holder.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;

public class EntityResurrectEvent extends Event {
    private final LivingEntity entity;

    public EntityResurrectEvent(LivingEntity entity) { this.entity = entity; }

    public LivingEntity getEntity() { return entity; }
}
