/*
 * Heals whoever killed a dying player, when the kill-heal option is on and the killer has the
 * superheal.kill.heal permission.
 */
package Torretro.SuperHeal.Events;

import Torretro.SuperHeal.SuperHeal;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class DeathEvent implements Listener{
	
	boolean HealOnKill = SuperHeal.plugin.getConfig().getBoolean("Options.heal-on-player-kill");
	
	double HealthAmount =  SuperHeal.plugin.getConfig().getDouble("Options.health-amount-healed-on-kill");

	@EventHandler
	public void PlayerDeath(PlayerDeathEvent e){
		Player p = e.getEntity().getPlayer();

		if (HealOnKill && p.getKiller() != null && p.getKiller().hasPermission("superheal.kill.heal") && p instanceof Player){
			// Adds to current health: a killer at 14 with max 20 and an amount of 10 sums to 24,
			// which is capped to 20, while an amount of 4 gives 18.
			double HealthSum = p.getKiller().getHealth() + HealthAmount;
			if (p.getKiller().getMaxHealth() < HealthSum) {
				p.getKiller().setHealth(p.getKiller().getMaxHealth());
			} else {
				p.getKiller().setHealth(HealthSum);
			}
		}
	}
}
