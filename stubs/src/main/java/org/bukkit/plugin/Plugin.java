// Part of the server stand-in (stubs/), not the real server API: a loaded plug-in.
package org.bukkit.plugin;

public interface Plugin {}
