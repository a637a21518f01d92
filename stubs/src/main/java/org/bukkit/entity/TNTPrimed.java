// Part of the server stand-in (stubs/), not the real server API: lit TNT, which explodes when its fuse is burnt; no block breaks here.
package org.bukkit.entity;

public class TNTPrimed extends Entity {
    private int fuseTicks = 80;

    public void setFuseTicks(int fuseTicks) { this.fuseTicks = fuseTicks; }
    public void setYield(float yield) {}

    @Override
    public void tick() {
        super.tick();
        if (--fuseTicks <= 0) {
            getWorld().explosions++;
            remove();
        }
    }
}
