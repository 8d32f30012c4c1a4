package com.connorlinfoot.bountifulapi;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/** Stand-in for BountifulAPI (it can't be had here): titles and action bars reach the player as a line. */
public class BountifulAPI
{
	public static void sendTitle(Player player, int fadeIn, int stay, int fadeOut, String title, String subtitle)
	{
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', "[title] " + title + " | " + subtitle));
	}

	public static void sendActionBar(Player player, String message, int duration)
	{
		player.sendMessage("[action bar] " + message);
	}
}
