package Torretro.SuperHeal.Events;

import Torretro.SuperHeal.SuperHeal;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Lets a right-click with the named ink-sack candy, in the air or on a block, set health to the
 * configured amount and use up one candy.
 */
public class CandyEvent implements Listener{

	@EventHandler
	public void onItemUse(PlayerInteractEvent e) {
		final Player player = e.getPlayer();
		Action action = e.getAction();
		double MaxHealth = player.getMaxHealth();
		ItemStack item = e.getItem();
		// Only named items can be the healing candy
		if (item == null || !item.hasItemMeta() || !item.getItemMeta().hasDisplayName()) {
			return;
		}
		int Amount = item.getAmount();

		// The name is compared after the '&' codes are turned into color codes, so the item must
		// carry exactly these colors as well as the text.
		if (action == Action.RIGHT_CLICK_AIR && item.getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', "&cHealing &dC&fa&dn&fd&dy")) && player.getItemInHand().getType().equals(Material.INK_SACK)) {
			// A candy is used only when health is below max health; at full health just the message
			// is sent. Health is set to the configured amount, capped at max health.
			if (player.getHealth() == MaxHealth) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cYour life is full!"));
			} else {
				player.setHealth(Math.min(SuperHeal.plugin.getConfig().getDouble("Options.health-amount-healed"), MaxHealth));
				// A stack of 3 becomes 2; the item is put back in the hand so the inventory holds
				// the new count, and the last candy empties the hand.
				item.setAmount(Amount-1);
				player.getInventory().setItemInHand(Amount > 1 ? item : null);
			}
			return;
		}
		// Same handling as the air click, for clicks on a block.
		if (action == Action.RIGHT_CLICK_BLOCK && item.getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', "&cHealing &dC&fa&dn&fd&dy")) && player.getItemInHand().getType().equals(Material.INK_SACK)) {

			if (player.getHealth() == MaxHealth) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cYour life is full!"));
			} else {
				player.setHealth(Math.min(SuperHeal.plugin.getConfig().getDouble("Options.health-amount-healed"), MaxHealth));
				item.setAmount(Amount-1);
				player.getInventory().setItemInHand(Amount > 1 ? item : null);
			}
			return;
		}
	}
}
