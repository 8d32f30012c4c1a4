package org.bukkit.event.block;

/** Stand-in for Bukkit's Action: the clicks this plug-in reads. */
public enum Action
{
	RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
