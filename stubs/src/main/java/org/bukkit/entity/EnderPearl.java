// Part of the server stand-in (stubs/), not the real server API: a thrown ender pearl.
package org.bukkit.entity;

public class EnderPearl extends Projectile {}
