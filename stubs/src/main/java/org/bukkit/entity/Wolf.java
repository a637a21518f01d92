// Part of the server stand-in (stubs/), not the real server API: a wolf; spawned ones are adults, and collars are not drawn.
package org.bukkit.entity;

import org.bukkit.DyeColor;

public class Wolf extends LivingEntity {
    private Player owner;
    private boolean angry;

    public Player getOwner() { return owner; }
    public void setOwner(Player owner) { this.owner = owner; }
    public boolean isAngry() { return angry; }
    public void setAngry(boolean angry) { this.angry = angry; }
    public void setAdult() {}
    public void setCollarColor(DyeColor color) {}
}
