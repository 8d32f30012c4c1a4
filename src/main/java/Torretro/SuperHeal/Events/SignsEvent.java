/*
 * Turns signs into heal and feed stations. When a sign is written, onSignChange checks whether its
 * first line matches a configured label. If the writer has permission, it replaces that line with
 * the configured display text. The two click handlers later compare a right-clicked sign's first
 * line with that display text and heal or feed the player. All settings and message texts are read
 * from the config once, when the listener is created, so they stay fixed for its lifetime. Every
 * message is sent as prefix plus text, with & colour codes translated.
 */
package Torretro.SuperHeal.Events;

import Torretro.SuperHeal.Configuration.ConfigManager;
import Torretro.SuperHeal.SuperHeal;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class SignsEvent implements Listener{
	double HealthAmount = SuperHeal.plugin.getConfig().getDouble("Options.health-amount-healed");
	String prefix = ConfigManager.getMessagesConfig().getString("prefix");

    boolean HealEnable = ConfigManager.getSignsConfig().getBoolean("Signs.Healing.enable");
	String HealSignLbl = ConfigManager.getSignsConfig().getString("Signs.Healing.Sign-Label");
	/**
	 * The & to § swap gives the same coloured text that onSignChange writes, so signClickHeal can
	 * compare the stored first line with it directly.
	 */
	String HealSignChg = ConfigManager.getSignsConfig().getString("Signs.Healing.Sign-Change").replace("&", "§");

	boolean HealEconEnable = ConfigManager.getSignsConfig().getBoolean("Signs.Healing.Economy.enable");
	String HealSignEconLbl = ConfigManager.getSignsConfig().getString("Signs.Healing.Economy.Sign-Label");
	String HealSignEconChg = ConfigManager.getSignsConfig().getString("Signs.Healing.Economy.Sign-Change");

	String HealSignCreationMsg = ConfigManager.getMessagesConfig().getString("Signs.Creation.Healing-Sign-Created");

	boolean FeedEnable = ConfigManager.getSignsConfig().getBoolean("Signs.Feeding.enable");
	String FeedSignLbl = ConfigManager.getSignsConfig().getString("Signs.Feeding.Sign-Label");
	String FeedSignChg = ConfigManager.getSignsConfig().getString("Signs.Feeding.Sign-Change").replace("&", "§");

	boolean FeedEconEnable = ConfigManager.getSignsConfig().getBoolean("Signs.Feeding.Economy.enable");
	String FeedSignEconChg = ConfigManager.getSignsConfig().getString("Signs.Feeding.Economy.Sign-Change");

	String FeedSignCreationMsg = ConfigManager.getMessagesConfig().getString("Signs.Creation.Feeding-Sign-Created");

	/**
	 * True when Double.parseDouble accepts the string, as "2.5" does; "abc" or null throw and give
	 * false.
	 */
	public boolean isDouble(String str){
		try   {
			Double.parseDouble(str);

		}
		catch (Exception e){
			return false;
		}
		return true;
	}

	@EventHandler
	public void onSignChange(SignChangeEvent e){
		//Heal Sign
		if(HealEnable){
			// The label match ignores case, so typing the label in any case on the first line
			// creates the sign.
			if(e.getLine(0).equalsIgnoreCase(HealSignLbl)){
				if(e.getPlayer().hasPermission("SuperHeal.signs.heal")){
					e.setLine(0, ChatColor.translateAlternateColorCodes('&', HealSignChg));
					// The prefix is joined before translation so its own & codes are coloured as
					// well.
					e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', prefix+ HealSignCreationMsg));
				}else{
					e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', prefix+ConfigManager.getMessagesConfig().getString("Signs.Permissions.Healing-Sign-No-Permission")));
				}
			}
		}

		//Feed Sign
		if(FeedEnable){
			if(e.getLine(0).equalsIgnoreCase(FeedSignLbl)){
				if(e.getPlayer().hasPermission("SuperHeal.signs.feed")){
					e.setLine(0, ChatColor.translateAlternateColorCodes('&', FeedSignChg));
					e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', prefix+ FeedSignCreationMsg));
				}else{
					e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', prefix+ConfigManager.getMessagesConfig().getString("Signs.Permissions.Feeding-Sign-No-Permission")));
				}
			}
		}
	}

	@EventHandler
	public void signClickHeal(PlayerInteractEvent e){
		// Only right clicks on blocks pass, which also means getClickedBlock has a block to give.
		if(e.getAction() != Action.RIGHT_CLICK_BLOCK){return;} 
		Player player = e.getPlayer();
		Block clickedBlock = e.getClickedBlock();
		BlockState state = clickedBlock.getState();
		if(state instanceof Sign){
			Sign sign = (Sign) state;

			// Only the first line decides the sign type; the other lines are not read.
			String line1 = sign.getLine(0);

			//Heal Sign Check
			if(line1.equalsIgnoreCase(HealSignChg)){
				if(player.hasPermission("superheal.signs.heal")){
					// Capped at max health, as /heal does. A heal sign also fills the food bar and
					// puts out fire.
					player.setHealth(Math.min(HealthAmount, player.getMaxHealth()));
					player.setFoodLevel(20);
					player.setFireTicks(0);
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix+ConfigManager.getMessagesConfig().getString("Signs.Heal")));
				}else{
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix+ConfigManager.getMessagesConfig().getString("Signs.Permissions.Healing-Sign-No-Permission")));
				}
			}
		}
	}

	/**
	 * Runs as a listener separate from signClickHeal on the same event, with the same checks, and
	 * acts only on first lines equal to the feed display text.
	 */
	@EventHandler
	public void signClickFeed(PlayerInteractEvent e){
		if(e.getAction() != Action.RIGHT_CLICK_BLOCK){return;} 
		Player player = e.getPlayer();
		Block clickedBlock = e.getClickedBlock();
		BlockState state = clickedBlock.getState();
		if(state instanceof Sign){
			Sign sign = (Sign) state;

			String line1 = sign.getLine(0);

			//Feed Sign Check
			if(line1.equalsIgnoreCase(FeedSignChg)){
				// Feed signs only restore the food bar to its full 20; health and fire are left
				// unchanged.
				if(player.hasPermission("superheal.signs.food")){
					player.setFoodLevel(20);
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix+ConfigManager.getMessagesConfig().getString("Signs.Feed")));
				}else{
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix+ConfigManager.getMessagesConfig().getString("Signs.Permissions.Feeding-Sign-No-Permission")));
				}
			}
		}
	}
}
