// Part of the server stand-in (stubs/), not the real server API: an entity with effects and equipment; nothing takes damage here.
package org.bukkit.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity {
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private final EntityEquipment equipment = new EntityEquipment();

    public EntityEquipment getEquipment() { return equipment; }
    /**
     * Every attribute reads a fixed 20 here; Bukkit returns the entity's own instance, or null.
     */
    public AttributeInstance getAttribute(Attribute attribute) { return new AttributeInstance(20); }
    public void setHealth(double health) {}
    public PotionEffect getPotionEffect(PotionEffectType type) { return effects.get(type); }
    public Collection<PotionEffect> getActivePotionEffects() { return effects.values(); }

    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        return true;
    }
}
