/*
 * Builds the potion item described by items.yml and puts it in a player's inventory. The display
 * name and each lore line have their &-codes turned into chat colours before the meta is stored
 * back on the stack.
 */
package Torretro.SuperHeal.Items;

import Torretro.SuperHeal.Configuration.ConfigManager;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The plug-in's items, named and described by items.yml.
 */
public class Items
{
	public void givePotion(Player player)
	{
		ItemStack potion = new ItemStack(Material.POTION, 1);
		ItemMeta meta = potion.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', ConfigManager.getItemsConfig().getString("Potion.name")));
		List<String> lore = new ArrayList<String>();
		// Lore is rebuilt one line at a time so that each line is translated on its own.
		for (String line : ConfigManager.getItemsConfig().getStringList("Potion.lore"))
			lore.add(ChatColor.translateAlternateColorCodes('&', line));
		meta.setLore(lore);
		potion.setItemMeta(meta);
		player.getInventory().addItem(potion);
	}
}
