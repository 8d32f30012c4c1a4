package org.bukkit.plugin;

/** Stand-in for Bukkit's Plugin: a plug-in the plugin manager knows by name. */
public interface Plugin
{
}
