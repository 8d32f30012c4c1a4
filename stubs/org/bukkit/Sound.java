package org.bukkit;

/** Stand-in for Bukkit's sounds: the ones the bundled config.yml names. */
public enum Sound
{
	ENTITY_PLAYER_LEVELUP, ENTITY_GENERIC_EAT
}
