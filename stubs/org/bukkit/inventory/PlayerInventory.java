package org.bukkit.inventory;

/** Stand-in for a player's inventory: 36 slots, the first of them held in hand. */
public class PlayerInventory
{
	private final ItemStack[] contents = new ItemStack[36];

	public ItemStack[] getContents()
	{
		return contents;
	}

	public ItemStack getItemInHand()
	{
		return contents[0];
	}

	/** The stack is kept as it is given, one of no items too; null empties the hand. */
	public void setItemInHand(ItemStack item)
	{
		contents[0] = item;
	}

	/** Each item goes to the first empty slot. */
	public void addItem(ItemStack... items)
	{
		for (ItemStack item : items)
		{
			for (int slot = 0; slot < contents.length; slot++)
			{
				if (contents[slot] == null)
				{
					contents[slot] = item;
					break;
				}
			}
		}
	}
}
