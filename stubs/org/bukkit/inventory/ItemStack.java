package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/** Stand-in for Bukkit's ItemStack: a material, an amount and an optional meta. */
public class ItemStack
{
	private final Material type;
	private int amount;
	private ItemMeta meta;

	public ItemStack(Material type, int amount)
	{
		this.type = type;
		this.amount = amount;
	}

	public Material getType()
	{
		return type;
	}

	public int getAmount()
	{
		return amount;
	}

	public void setAmount(int amount)
	{
		this.amount = amount;
	}

	public boolean hasItemMeta()
	{
		return meta != null;
	}

	/** A stack without meta hands out a new one, which counts once it is set with setItemMeta. */
	public ItemMeta getItemMeta()
	{
		return meta == null ? new ItemMeta() : meta;
	}

	public void setItemMeta(ItemMeta meta)
	{
		this.meta = meta;
	}

	@Override
	public String toString()
	{
		return type + " x" + amount + (meta == null ? "" : " " + meta);
	}
}
