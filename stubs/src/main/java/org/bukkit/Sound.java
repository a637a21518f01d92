// Part of the server stand-in (stubs/), not the real server API: only the sounds that SelbeMex names.
package org.bukkit;

public enum Sound {
    ENTITY_ENDERMAN_TELEPORT, ENTITY_GENERIC_EXPLODE, ENTITY_ITEM_BREAK, ENTITY_WITHER_DEATH,
    ITEM_ARMOR_EQUIP_IRON, ITEM_TOTEM_USE
}
