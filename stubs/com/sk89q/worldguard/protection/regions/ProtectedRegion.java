package com.sk89q.worldguard.protection.regions;

import org.bukkit.Location;

/** Stand-in for WorldGuard's ProtectedRegion: an id and a box between two corners. */
public class ProtectedRegion
{
	private final String id;
	private final double[] corners;

	/**
	 * WorldGuard's ProtectedRegion is abstract; this stub itself holds the box.
	 */
	public ProtectedRegion(String id, double x1, double y1, double z1, double x2, double y2, double z2)
	{
		this.id = id;
		corners = new double[] { x1, y1, z1, x2, y2, z2 };
	}

	public String getId()
	{
		return id;
	}

	public boolean contains(Location location)
	{
		double[] point = { location.getX(), location.getY(), location.getZ() };
		for (int i = 0; i < 3; i++)
			if (point[i] < Math.min(corners[i], corners[i + 3]) || point[i] > Math.max(corners[i], corners[i + 3]))
				return false;
		return true;
	}
}
