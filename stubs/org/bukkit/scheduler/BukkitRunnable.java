package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/** Stand-in for Bukkit's BukkitRunnable: a task the server runs after a delay, then each period. */
public abstract class BukkitRunnable implements Runnable
{
	private long ticksLeft, period;

	public void runTaskTimer(Plugin plugin, long delay, long period)
	{
		ticksLeft = delay;
		this.period = period;
		Bukkit.getServer().tasks.add(this);
	}

	public void cancel()
	{
		Bukkit.getServer().tasks.remove(this);
	}

	/** Called by the server once a tick. */
	public void tick()
	{
		if (--ticksLeft <= 0)
		{
			ticksLeft = period;
			run();
		}
	}
}
