package org.bukkit;

/** Stand-in for Bukkit's materials: the ones this plug-in uses. */
public enum Material
{
	INK_SACK, POTION
}
