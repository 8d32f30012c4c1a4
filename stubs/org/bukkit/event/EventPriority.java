package org.bukkit.event;

/** Stand-in for Bukkit's EventPriority, in the order the handlers are called. */
public enum EventPriority
{
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
