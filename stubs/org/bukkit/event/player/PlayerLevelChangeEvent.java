/*
 * Unlike Bukkit's event, no getHandlers or getHandlerList.
 */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in for Bukkit's PlayerLevelChangeEvent. */
public class PlayerLevelChangeEvent extends PlayerEvent
{
	private final int oldLevel, newLevel;

	public PlayerLevelChangeEvent(Player player, int oldLevel, int newLevel)
	{
		super(player);
		this.oldLevel = oldLevel;
		this.newLevel = newLevel;
	}

	public int getOldLevel()
	{
		return oldLevel;
	}

	public int getNewLevel()
	{
		return newLevel;
	}
}
