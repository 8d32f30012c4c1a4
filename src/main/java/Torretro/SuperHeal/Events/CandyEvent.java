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
		double HealthScale = player.getHealthScale();
		ItemStack item = e.getItem();
		// Only named items can be the healing candy
		if (item == null || !item.hasItemMeta() || !item.getItemMeta().hasDisplayName()) {
			return;
		}
		int Amount = item.getAmount();

		// The name is compared after the '&' codes are turned into color codes, so the item must
		// carry exactly these colors as well as the text.
		if (action == Action.RIGHT_CLICK_AIR && item.getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', "&cHealing &dC&fa&dn&fd&dy")) && player.getItemInHand().getType().equals(Material.INK_SACK)) {
			// A candy is used only when health differs from the health scale; at equal values just
			// the message is sent.
			if (player.getHealth() == HealthScale) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cYour life is full!"));
			} else {
				player.setHealth(SuperHeal.plugin.getConfig().getDouble("Options.health-amount-healed"));
				// A stack of 3 becomes 2; the item is put back in the hand so the inventory holds
				// the new count.
				item.setAmount(Amount-1);
				player.getInventory().setItemInHand(item);
			}
			return;
		}
		// Same handling as the air click, for clicks on a block.
		if (action == Action.RIGHT_CLICK_BLOCK && item.getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', "&cHealing &dC&fa&dn&fd&dy")) && player.getItemInHand().getType().equals(Material.INK_SACK)) {

			if (player.getHealth() == HealthScale) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cYour life is full!"));
			} else {
				player.setHealth(SuperHeal.plugin.getConfig().getDouble("Options.health-amount-healed"));
				item.setAmount(Amount-1);
				player.getInventory().setItemInHand(item);
			}
			return;
		}
	}
}
