package org.bukkit;

/** Stand-in for Bukkit's particles: the ones the bundled config.yml names, and FLAME. */
public enum Particle
{
	HEART, VILLAGER_HAPPY, FLAME
}
