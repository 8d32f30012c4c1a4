package com.sk89q.worldguard.bukkit;

import java.util.Map;
import java.util.WeakHashMap;

import org.bukkit.World;

import com.sk89q.worldguard.protection.managers.RegionManager;

/** Stand-in for WorldGuard's WGBukkit (WorldGuard can't be had here): one region manager a world. */
public class WGBukkit
{
	private static final Map<World, RegionManager> managers = new WeakHashMap<World, RegionManager>();

	public static RegionManager getRegionManager(World world)
	{
		if (!managers.containsKey(world))
			managers.put(world, new RegionManager());
		return managers.get(world);
	}
}
