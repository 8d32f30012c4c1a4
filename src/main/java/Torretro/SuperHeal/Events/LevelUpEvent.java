/*
 * When heal-on-level-up is on and a player with superheal.levelup.heal gains levels, restores
 * health and fills the food bar.
 */
package Torretro.SuperHeal.Events;

import Torretro.SuperHeal.SuperHeal;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLevelChangeEvent;

public class LevelUpEvent implements Listener{
	
	/**
	 * Read once at construction, while the enable flag is read on each event.
	 */
	double HealthAmount =  SuperHeal.plugin.getConfig().getDouble("Options.health-amount-healed");
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onPlayerLevelChange(PlayerLevelChangeEvent e){
		if (SuperHeal.plugin.getConfig().getBoolean("Options.heal-on-level-up")) {
			Player player = e.getPlayer();
			int oldLevel = e.getOldLevel();
			int newLevel = e.getNewLevel();
			if (newLevel > oldLevel) {
				if(player.hasPermission("superheal.levelup.heal")){
					// Sets health rather than adding to it: an amount of 10 with max 20 gives 10
					// health.
					player.setHealth(Math.min(HealthAmount, player.getMaxHealth()));
					player.setFoodLevel(20);
				}
			}
		}
	}
}
