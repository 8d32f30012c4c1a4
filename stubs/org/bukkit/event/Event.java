package org.bukkit.event;

/** Stand-in for Bukkit's Event, the base of every event. */
public abstract class Event
{
}
