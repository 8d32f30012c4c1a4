package Torretro.SuperHeal.Hooks;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Finds the optional plug-ins through the server. What start finds is kept static, so the
 * instances that Heal and Feed build see it too.
 */
public class HooksManager
{
	public static Economy econ;
	public static boolean wg;

	public boolean setupBountiful()
	{
		return Bukkit.getServer().getPluginManager().getPlugin("BountifulAPI") != null;
	}

	/** Vault's economy comes from the services manager. */
	public boolean setupEconomy()
	{
		econ = Bukkit.getServer().getPluginManager().getPlugin("Vault") == null ? null
				: Bukkit.getServer().getServicesManager().load(Economy.class);
		return econ != null;
	}

	public Plugin getWorldGuard()
	{
		Plugin worldGuard = Bukkit.getServer().getPluginManager().getPlugin("WorldGuard");
		wg = worldGuard != null;
		return worldGuard;
	}
}
