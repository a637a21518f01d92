// Part of the server stand-in (stubs/), not the real server API: only the slots that SelbeMex names.
package org.bukkit.inventory;

public enum EquipmentSlot { BODY }
