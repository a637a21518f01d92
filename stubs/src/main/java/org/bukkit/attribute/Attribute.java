// Part of the server stand-in (stubs/), not the real server API: only the attributes that SelbeMex names.
package org.bukkit.attribute;

public enum Attribute { MAX_HEALTH }
