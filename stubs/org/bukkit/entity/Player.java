package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Stand-in for a player on the server: health and max health, food, fire, level, a place, an
 * inventory and the player who killed them. Sounds are received as a line.
 */
public class Player extends CommandSender
{
	private double health = 20, maxHealth = 20;
	private int foodLevel = 20, fireTicks, level;
	private Location location;
	private Player killer;
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(Server server, String name, Location location)
	{
		super(server, name);
		this.location = location;
	}

	public double getHealth()
	{
		return health;
	}

	/** Health must lie between 0 and the max health, as on the server. */
	public void setHealth(double health)
	{
		if (health < 0 || health > maxHealth)
			throw new IllegalArgumentException("Health must be between 0 and " + maxHealth + "(" + health + ")");
		this.health = health;
	}

	public double getMaxHealth()
	{
		return maxHealth;
	}

	/** Max health must be above 0, as on the server. */
	public void setMaxHealth(double maxHealth)
	{
		if (!(maxHealth > 0))
			throw new IllegalArgumentException("Max health must be greater than 0");
		this.maxHealth = maxHealth;
		health = Math.min(health, maxHealth);
	}

	public int getFoodLevel()
	{
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel)
	{
		this.foodLevel = foodLevel;
	}

	public int getFireTicks()
	{
		return fireTicks;
	}

	public void setFireTicks(int fireTicks)
	{
		this.fireTicks = fireTicks;
	}

	public int getLevel()
	{
		return level;
	}

	public void setLevel(int level)
	{
		this.level = level;
	}

	public Location getLocation()
	{
		return location;
	}

	public void teleport(Location location)
	{
		this.location = location;
	}

	public World getWorld()
	{
		return location.getWorld();
	}

	public void playSound(Location location, Sound sound, float volume, float pitch)
	{
		sendMessage("[sound] " + sound);
	}

	public Player getKiller()
	{
		return killer;
	}

	public void setKiller(Player killer)
	{
		this.killer = killer;
	}

	public Player getPlayer()
	{
		return this;
	}

	public PlayerInventory getInventory()
	{
		return inventory;
	}

	public ItemStack getItemInHand()
	{
		return inventory.getItemInHand();
	}
}
