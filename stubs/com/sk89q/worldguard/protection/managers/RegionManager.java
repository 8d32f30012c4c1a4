package com.sk89q.worldguard.protection.managers;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

/** Stand-in for WorldGuard's RegionManager: the regions of one world. */
public class RegionManager
{
	private final List<ProtectedRegion> regions = new ArrayList<ProtectedRegion>();

	public void addRegion(ProtectedRegion region)
	{
		regions.add(region);
	}

	/** Every region whose box holds the location. */
	public List<ProtectedRegion> getApplicableRegions(Location location)
	{
		List<ProtectedRegion> applicable = new ArrayList<ProtectedRegion>();
		for (ProtectedRegion region : regions)
			if (region.contains(location))
				applicable.add(region);
		return applicable;
	}
}
