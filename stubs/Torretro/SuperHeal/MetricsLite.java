package Torretro.SuperHeal;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for bStats' MetricsLite: the metrics service can't be had here, so it sends nothing. */
public class MetricsLite
{
	public MetricsLite(JavaPlugin plugin)
	{
	}
}
