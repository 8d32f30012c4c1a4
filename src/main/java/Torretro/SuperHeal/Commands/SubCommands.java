/*
 * Handles the superheal command and its subcommands for any sender: with no arguments it prints a
 * fixed help page, otherwise it dispatches on the first argument, case-insensitively. Each branch
 * checks its own permission node, then replies using text from the messages config or builds its
 * reply from the main plugin config. The branches cover plugin version, config reload, a
 * permission report, a config dump, update status, an item, and setting a player's health or max
 * health. Update status comes from the static SuperHeal.update flag and Updater.getLatestVersion,
 * so an update check must have run elsewhere before "check" can report anything new. Every path
 * returns true.
 */
package Torretro.SuperHeal.Commands;

import Torretro.SuperHeal.Configuration.ConfigManager;
import Torretro.SuperHeal.Items.Items;
import Torretro.SuperHeal.SuperHeal;
import Torretro.SuperHeal.Updater;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SubCommands implements CommandExecutor {
	
	/**
	 * Command name this executor answers to. It is compared with cmd.getName() ignoring case, so
	 * "SuperHeal" matches too. It is public and mutable, so changing it changes which command is
	 * handled.
	 */
	public String cmdSHeal = "superheal";
	
	/**
	 * Item helper created once per executor and used only by the "item" subcommand.
	 */
	private Items items = new Items();

	/**
	 * Reports whether Double.parseDouble accepts the text, without keeping the value, so callers
	 * must parse again. The parser accepts more than plain decimals: "20" and "1e2" pass, and so
	 * do "NaN", "Infinity" and "5d". Any exception, including the one for null, yields false, and
	 * "abc" gives false. Callers rely on this test coming first so their own parseDouble calls
	 * cannot throw.
	 */
	public boolean isDouble(String s) {
        try {
            Double.parseDouble(s);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

	/**
	 * Entry point called by Bukkit. It always returns true, so Bukkit never prints the command's
	 * usage text on its own. Each reply is sent directly to the sender.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// Messages are read from the messages config on every call instead of being cached in
		// fields. After a reload, the next command therefore sees the new text. A key missing from
		// the file reaches string concatenation as returned by getString.
		final String prefix = ConfigManager.getMessagesConfig().getString("prefix");
		final String SetMaxHealthMsg = ConfigManager.getMessagesConfig().getString("Other.SetMaxHealth.Set-Max-Health-Command");
		final String SetMaxHealthNoPerm = ConfigManager.getMessagesConfig().getString("Other.SetMaxHealth.Set-Max-Health-No-Permission");
		final String SetMaxHealthPlNotFound = ConfigManager.getMessagesConfig().getString("Other.SetMaxHealth.Errors.Player-Not-Found");
		final String SetMaxHealthNotEnoughArgs = ConfigManager.getMessagesConfig().getString("Other.SetMaxHealth.Errors.Not-Enough-Arguments");
		final String SetHealthMsg = ConfigManager.getMessagesConfig().getString("Other.SetHealth.Set-Health-Command");
		final String SetHealthNoPerm = ConfigManager.getMessagesConfig().getString("Other.SetHealth.Set-Health-No-Permission");
		final String SetHealthPlNotFound = ConfigManager.getMessagesConfig().getString("Other.SetHealth.Errors.Player-Not-Found");
		final String SetHealthNotEnoughArgs = ConfigManager.getMessagesConfig().getString("Other.SetHealth.Errors.Not-Enough-Arguments");
		// All messages are fetched up front even though one call uses at most a few of them. The
		// set-health ones are needed only by the setmaxhealth and sethealth branches.
		final String VersionMsg = ConfigManager.getMessagesConfig().getString("Other.Version.Version-Command");
		final String VersionNoPerm = ConfigManager.getMessagesConfig().getString("Other.Version.Version-No-Permission");
		final String ReloadMsg = ConfigManager.getMessagesConfig().getString("Other.Reload.Reload-Command");
		final String ReloadNoPerm = ConfigManager.getMessagesConfig().getString("Other.Reload.Reload-No-Permission");
        
        // Any other command name skips all branches and reaches the final return true with no
        // reply.
        if (cmd.getName().equalsIgnoreCase(cmdSHeal)) {
        	// Bare "/superheal" prints the help page. Each line has its '&' colour codes turned
        	// into Minecraft colour codes before sending. Blank sendMessage("") calls act as
        	// spacer lines.
        	if (args.length == 0) {
        		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&2&l«&r&2&m-&a&m---------------------------------------&r&2&m-&r&2&l»"));
            	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "                                &b&lSuper&c&lHeal"));
        		sender.sendMessage("");
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&4❤ &aAuthor&r&f: &2&lPluginAuthor&r &8(&2ExampleUser&8) - &7[&bhttps://author.example&7]"));
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&4❤ &aSpigot Page&r&f: &bhttps://plugin-page.example"));
        		sender.sendMessage("");
        		
        		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e• &b/superheal &8- &7Shows the help page."));
        		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e• &b/heal &2[&3player&2] &8- &7Heals you or a specific player."));
        		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e• &b/heal all &8- &7Heals all online players."));
        		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e• &b/feed &2[&3player&2] &8- &7Feeds you or a specific player."));
        		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e• &b/feed all &8- &7Feeds all online players."));
        		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e• &b/superheal sethealth &4<&3player&4> &4<&eamount&4> &8- &7Sets a certain health amount for a specific player."));
        		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e• &b/superheal setmaxhealth &4<&3player&4> &4<&eamount&4> &8- &7Sets the max health for a specific player."));
        		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e• &b/superheal permissions &8- &7Shows plugin's permissions."));
        		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e• &b/superheal check &8- &7Checks if there's any update available."));
        		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e• &b/superheal version &8- &7Shows plugin's version."));
        		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e• &b/superheal config &8- &7Shows the configuration."));
        		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e• &b/superheal reload &8- &7Reloads the configuration."));
        		sender.sendMessage("");
                // Legend for the bracket styles used in the usage lines above.
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "        &4<> &f= &4required   &2[] &f= &2optional"));
        		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&2&l«&r&2&m-&a&m---------------------------------------&r&2&m-&r&2&l»"));
            	return true;
        	}
        	
        	else if (args.length >= 1) {
        		// Needs superheal.version. %version% is replaced after colour translation with the
        		// version from the plugin description.
        		if (args[0].equalsIgnoreCase("version")) {
            		if (sender.hasPermission("superheal.version")) {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + VersionMsg)
                        .replace("%version%", SuperHeal.plugin.getDescription().getVersion()));
                        return true;
            		} else {
                    	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + VersionNoPerm));
                    	return true;
            		}
            	}
				
              	// Needs superheal.reload. ReloadMsg was captured at the top of this call, before
              	// the reload. The confirmation therefore uses the message text as it stood before
              	// reloading.
              	if (args[0].equalsIgnoreCase("reload")) {
            		if (sender.hasPermission("superheal.reload")) {
            			// Reloads the configuration held by ConfigManager. Later calls to
            			// onCommand pick up the new messages because they read them afresh.
            			ConfigManager.reload();
            			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + ReloadMsg));
            			return true;
            		} else {
            			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + ReloadNoPerm));
            			return true;
            		}
            	}
				
				// Needs superheal.permissions and answers to "permissions" or the alias "perms".
				// It then checks the sender against each node in turn and prints a green tick for
				// a node it holds and a red cross for one it lacks. The report only displays; it
				// grants or removes nothing.
				if (args[0].equalsIgnoreCase("permissions") || args[0].equalsIgnoreCase("perms")) {
					if (sender.hasPermission("superheal.permissions")) {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&d&l&m========================================"));
						// Heal nodes: own, others and all.
						if (sender.hasPermission("superheal.heal")) 
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &asuperheal.heal &7[&a✔&7]"));
						else
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &csuperheal.heal &7[&4✕&7]"));
				        if (sender.hasPermission("superheal.heal.others")) 
				        	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &asuperheal.heal.others &7[&a✔&7]"));
				        else
				        	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &csuperheal.heal.others &7[&4✕&7]"));
				        if (sender.hasPermission("superheal.heal.all")) 
				        	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &asuperheal.heal.all &7[&a✔&7]"));
				        else
				        	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &csuperheal.heal.all &7[&4✕&7]"));
				        // Feed nodes, in the same own, others and all order as the heal nodes.
				        if (sender.hasPermission("superheal.feed")) 
				        	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &asuperheal.feed &7[&a✔&7]"));
				        else
				        	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &csuperheal.feed &7[&4✕&7]"));
				        if (sender.hasPermission("superheal.feed.others")) 
				        	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &asuperheal.feed.others &7[&a✔&7]"));
				        else
				        	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &csuperheal.feed.others &7[&4✕&7]"));
				        if (sender.hasPermission("superheal.feed.all")) 
				        	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &asuperheal.feed.all &7[&a✔&7]"));
				        else
				        	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &csuperheal.feed.all &7[&4✕&7]"));
				        // Nodes for the set-health subcommands handled further down in this
				        // method.
				        if (sender.hasPermission("superheal.sethealth")) 
				        	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &asuperheal.sethealth &7[&a✔&7]"));
				        else
				        	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &csuperheal.sethealth &7[&4✕&7]"));
				        if (sender.hasPermission("superheal.setmaxhealth")) 
				        	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &asuperheal.setmaxhealth &7[&a✔&7]"));
				        else
				        	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &csuperheal.setmaxhealth &7[&4✕&7]"));
				        // Nodes for signs and for the level-up, kill and join heals. This code
				        // only reports them.
				        if (sender.hasPermission("superheal.signs.heal")) 
				        	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &asuperheal.signs.heal &7[&a✔&7]"));
				        else
				        	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &csuperheal.signs.heal &7[&4✕&7]"));
				        if (sender.hasPermission("superheal.signs.food")) 
				        	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &asuperheal.signs.food &7[&a✔&7]"));
				        else
				        	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &csuperheal.signs.food &7[&4✕&7]"));
				        if (sender.hasPermission("superheal.levelup.heal")) 
				        	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &asuperheal.levelup.heal &7[&a✔&7]"));
				        else
				        	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &csuperheal.levelup.heal &7[&4✕&7]"));
				        if (sender.hasPermission("superheal.kill.heal")) 
				        	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &asuperheal.kill.heal &7[&a✔&7]"));
				        else
				        	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &csuperheal.kill.heal &7[&4✕&7]"));
				        if (sender.hasPermission("superheal.join.heal")) 
				        	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &asuperheal.join.heal &7[&a✔&7]"));
				        else
				        	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &csuperheal.join.heal &7[&4✕&7]"));
				        // Indented as children of superheal.join.heal. Holding the parent is shown
				        // as a tick here too: a sender with only join.heal sees ticks on both
				        // join.health and join.food.
				        if (sender.hasPermission("superheal.join.health") || sender.hasPermission("superheal.join.heal")) 
				        	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "   &8• &asuperheal.join.health &7[&a✔&7]"));
				        else
				        	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "   &8• &csuperheal.join.health &7[&4✕&7]"));
				        if (sender.hasPermission("superheal.join.food") || sender.hasPermission("superheal.join.heal")) 
				        	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "   &8• &asuperheal.join.food &7[&a✔&7]"));
				        else
				        	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "   &8• &csuperheal.join.food &7[&4✕&7]"));
				        
				        // Nodes for update checks and notifications, then for the informational
				        // subcommands of this command.
				        if (sender.hasPermission("superheal.update.check")) 
				        	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &asuperheal.update.check &7[&a✔&7]"));
				        else
				        	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &csuperheal.update.check &7[&4✕&7]"));
				        if (sender.hasPermission("superheal.update.notification"))
				           sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &asuperheal.update.notification &7[&a✔&7]"));
				        else
				           sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &csuperheal.update.notification &7[&4✕&7]"));
				        if (sender.hasPermission("superheal.permissions"))
				           sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &asuperheal.permissions &7[&a✔&7]"));
				        else
				           sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &csuperheal.permissions &7[&4✕&7]"));
				        if (sender.hasPermission("superheal.version")) 
				        	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &asuperheal.version &7[&a✔&7]"));
				        else
				        	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &csuperheal.version &7[&4✕&7]"));
				        if (sender.hasPermission("superheal.config"))
				           sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &asuperheal.config &7[&a✔&7]"));
				        else
				           sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &csuperheal.config &7[&4✕&7]"));
				        if (sender.hasPermission("superheal.reload"))
				           sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &asuperheal.reload &7[&a✔&7]"));
				        else
				           sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &csuperheal.reload &7[&4✕&7]"));
				        
				        // Bypass nodes for economy, world and region blacklists, and cooldowns.
				        if (sender.hasPermission("superheal.economy.bypass"))
				           sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &asuperheal.economy.bypass &7[&a✔&7]"));
				        else
				           sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &csuperheal.economy.bypass &7[&4✕&7]"));
				        if (sender.hasPermission("superheal.world.blacklist.bypass"))
				           sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &asuperheal.world.blacklist.bypass &7[&a✔&7]"));
				        else
				           sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &csuperheal.world.blacklist.bypass &7[&4✕&7]"));
				        if (sender.hasPermission("superheal.region.blacklist.bypass"))
				           sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &asuperheal.region.blacklist.bypass &7[&a✔&7]"));
				        else
				           sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &csuperheal.region.blacklist.bypass &7[&4✕&7]"));
				        if (sender.hasPermission("superheal.cooldown.bypass"))
				           sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &asuperheal.cooldown.bypass &7[&a✔&7]"));
				        else
				           sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8• &csuperheal.cooldown.bypass &7[&4✕&7]"));
				        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&d&l&m========================================"));
						return true;
					} else {
                    	// Refusal text comes from the Permissions section of the messages file,
                    	// read directly, not from the values fetched at the top.
                    	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + ConfigManager.getMessagesConfig().getString("Permissions.permissions-command-no-permission")));
                    	return true;
					}
                }

              	// Needs superheal.config and answers to "config" or "configuration". Most lines
              	// read one key from the main plugin config. Missing keys show Bukkit's defaults:
              	// false for booleans, 0 or 0.0 for numbers, and null for strings.
              	if (args[0].equalsIgnoreCase("config") || args[0].equalsIgnoreCase("configuration")) {
              		if (!sender.hasPermission("superheal.config")) {
                		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + ConfigManager.getMessagesConfig().getString("Permissions.config-no-permission")));
                    	return true;
              		} else {
              			// getStringList returns an empty list for a missing key. The lists are
              			// printed through List.toString, so two worlds show as "[world_nether,
              			// world_the_end]" and none as "[]".
              			List<String> healingDisabledWorlds = SuperHeal.plugin.getConfig().getStringList("Disabled-Worlds.Healing");
              			List<String> feedingDisabledWorlds = SuperHeal.plugin.getConfig().getStringList("Disabled-Worlds.Feeding");
        			    // The header rule uses the same colour-and-strike pattern as the footer,
        			    // so the dump appears boxed.
        			    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a&l&m========================================"));

        			    // Updater section: whether update checks run and whether notifications are
        			    // sent on join.
        			    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aUpdater&f:"));
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "  &8• &bUpdate Checker&f: &7" + SuperHeal.plugin.getConfig().getBoolean("Updater.check-for-updates")));
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "  &8• &bUpdate Notification On Join&f: &7" + SuperHeal.plugin.getConfig().getBoolean("Updater.update-notification-on-join")));
                        // Translating an empty string sends a blank spacer line between sections.
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));

                        // Sound settings, split into healing and feeding. Each has an enable flag
                        // and a sound name shown as raw text.
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aSounds&f:"));
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "   &aHealing&f:"));
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "     &8• &bEnable Sound&f: &7" + SuperHeal.plugin.getConfig().getBoolean("Sounds.Healing.enable-sound")));
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "     &8• &bSound&f: &7" + SuperHeal.plugin.getConfig().getString("Sounds.Healing.sound")));
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "   &aFeeding&f:"));
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "     &8• &bEnable Sound&f: &7" + SuperHeal.plugin.getConfig().getBoolean("Sounds.Feeding.enable-sound")));
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "     &8• &bSound&f: &7" + SuperHeal.plugin.getConfig().getString("Sounds.Feeding.sound")));
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));

                        // General options. The healed amounts are read as doubles, so 4 prints as
                        // 4.0.
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aOptions&f:"));
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "  &8• &bAmount of Health Healed&f: &7" + SuperHeal.plugin.getConfig().getDouble("Options.health-amount-healed")));
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "  &8• &bFull Health On Join&f: &7" + SuperHeal.plugin.getConfig().getBoolean("Options.full-health-on-join")));
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "  &8• &bFull Saturation On Join&f: &7" + SuperHeal.plugin.getConfig().getBoolean("Options.full-saturation-on-join")));
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "  &8• &bHeal On Level Up&f: &7" + SuperHeal.plugin.getConfig().getBoolean("Options.heal-on-level-up")));
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "  &8• &bHeal On Player Kill&f: &7" + SuperHeal.plugin.getConfig().getBoolean("Options.heal-on-player-kill")));
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "  &8• &bAmount of Health Healed On Kill&f: &7" + SuperHeal.plugin.getConfig().getDouble("Options.health-amount-healed-on-kill")));
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));

                        // Particle settings for healing and feeding; the effects value is printed
                        // as the raw string.
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aParticles&f:"));
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "   &aHealing&f:"));
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "     &8• &bEnable Particles&f: &7" + SuperHeal.plugin.getConfig().getBoolean("Particles.Healing.enable-particles")));
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "     &8• &bParticle Effects&f: &7" + SuperHeal.plugin.getConfig().getString("Particles.Healing.particle-effects")));
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "   &aFeeding&f:"));
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "     &8• &bEnable Particles&f: &7" + SuperHeal.plugin.getConfig().getBoolean("Particles.Feeding.enable-particles")));
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "     &8• &bParticle Effects&f: &7" + SuperHeal.plugin.getConfig().getString("Particles.Feeding.particle-effects")));
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));

                        // Cooldown settings are read with getInt, so a fractional value in the
                        // file is shown as an integer.
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aCooldown&f:"));
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "   &aHealing&f:"));
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "     &8• &bEnable Healing Cooldown&f: &7" + SuperHeal.plugin.getConfig().getBoolean("Cooldown.Healing.enable-cooldown")));
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "     &8• &bHealing Cooldown Timer&f: &7" + SuperHeal.plugin.getConfig().getInt("Cooldown.Healing.cooldown")));
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "   &aFeeding&f:"));
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "     &8• &bEnable Feeding Cooldown&f: &7" + SuperHeal.plugin.getConfig().getBoolean("Cooldown.Feeding.enable-cooldown")));
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "     &8• &bFeeding Cooldown Timer&f: &7" + SuperHeal.plugin.getConfig().getInt("Cooldown.Feeding.cooldown")));
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));

                        // Economy section: the on/off flag and the prices, read as doubles.
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aEconomy&f:"));
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "  &8• &bEnable Economy&f: &7" + SuperHeal.plugin.getConfig().getBoolean("Economy.enable-economy")));
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "  &8• &bHealing Price&f: &7" + SuperHeal.plugin.getConfig().getDouble("Economy.healing-price")));
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "  &8• &bFeeding Price&f: &7" + SuperHeal.plugin.getConfig().getDouble("Economy.feeding-price")));
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));

                        // Uses the lists read at the start of this branch.
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aDisabled Worlds&f:"));
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "  &8• &bHealing Disabled in Worlds&f: &7" + healingDisabledWorlds));
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "  &8• &bFeeding Disabled in Worlds&f: &7" + feedingDisabledWorlds));
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a&l&m========================================"));
              			return true;
              		}
                }

              	// Needs superheal.update.check. This branch only reports the stored
              	// SuperHeal.update flag; it does not start a check. Its answer is therefore as
              	// current as the last check run elsewhere.
              	if (args[0].equalsIgnoreCase("check")) {
           		    if (!sender.hasPermission("superheal.update.check")) {
           			    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + ConfigManager.getMessagesConfig().getString("Updater.update-check-no-permission")));
                        return true;
           		    } else {
           		    	if (!SuperHeal.update) {
           				    // No update flagged: a single message with %version% set to the
           				    // running version.
           				    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + ConfigManager.getMessagesConfig().getString("Updater.update-check-command-latest").replace("%version%", SuperHeal.plugin.getDescription().getVersion())));
           				    return true;
           			    } else if (SuperHeal.update) {
           			    	// The "available" message is a list in the messages file, and each
           			    	// entry is sent as its own line. An empty list sends nothing. Unlike
           			    	// the other replies, these lines get no prefix.
           			    	List<String> updateCheckAvailableMessage = ConfigManager.getMessagesConfig().getStringList("Updater.update-check-command-available");
           			   	 	for (String updateCheckAvailable : updateCheckAvailableMessage) {
		    	 		 		// %version% is the installed version and %latest% is whatever
		    	 		 		// Updater.getLatestVersion returns. Both are filled after colour
		    	 		 		// translation.
		    	 		 		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', updateCheckAvailable)
		    	 		 		.replace("%version%", SuperHeal.plugin.getDescription().getVersion())
		    	 		 		.replace("%latest%", Updater.getLatestVersion()));
           			   	 	}
           		    	    return true;
           			    }
                    }
              	}

                // Needs superheal.items.
                if (args[0].equalsIgnoreCase("item")) {
                	// Only a player can be given the item; the console and command blocks are told so.
                	if (!(sender instanceof Player)) {
                		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cOnly players can get items!"));
                		return true;
                	}
	        		// This cast holds because senders that are not players returned in the check
	        		// above.
	        		Player player = (Player) sender;
        			if (sender.hasPermission("superheal.items")) {
        				// Gives the item to the player through the Items helper, which sends any
        				// reply itself.
        				items.givePotion(player);
        				return true;
        			} else {
        				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + ConfigManager.getMessagesConfig().getString("Updater.update-check-no-permission")));
                    	return true;
        			}
        		}

				// Usage is "setmaxhealth <player> <amount>". Arguments after the third are
				// ignored.
				if (args[0].equalsIgnoreCase("setmaxhealth")) {
        			if (sender.hasPermission("superheal.setmaxhealth")) {
        				// Lengths of 1 or 2 lack the player or amount. Length 0 was handled by the
        				// help page, so at least three arguments remain after this.
        				if (args.length == 1 || args.length == 2) {
        					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + SetMaxHealthNotEnoughArgs));
        					return true;
        				} else {
        					// Server.getPlayer can match the start of an online player's name. The
        					// reply below echoes args[1] as typed, which may be shorter than the
        					// matched name.
        					Player target = sender.getServer().getPlayer(args[1]);
        					
        					if (target == null) {
        		    			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + SetMaxHealthPlNotFound));
        		    			return true;
        		    		} else if (isDouble(args[2]) && (!(Double.parseDouble(args[2]) > 0) || Double.isInfinite(Double.parseDouble(args[2])))) {
        		    			// Bukkit rejects a max health of 0 or less; NaN and Infinity are no amount either.
        		    			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&d(&e" + args[2] + "&d) " + "&cmust be a positive number!"));
        		    			return true;
        		    		} else if (isDouble(args[2])) {
        		    			target.setMaxHealth(Double.parseDouble(args[2]));
        		    			// args[2] is the replacement text of a regex replaceAll, where '$'
        		    			// and '\' have special meaning. It parsed as a double, so it
        		    			// contains neither. %player% is filled with the typed name.
        		    			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + SetMaxHealthMsg)
        		        		.replace("%player%", args[1])
        		        		.replaceAll("%maxhealth%", args[2]));
        		    			return true;
        		    		} else {
        		    			// Non-numeric amount, for example "ten". The amount is echoed back
        		    			// between the coloured parentheses.
        		    			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&d(&e" + args[2] + "&d) " + "&cmust be a number!"));
        		    			return true;
        		    		}
        				}
        			} else {
        				// Lacking superheal.setmaxhealth gets the configured refusal whatever the
        				// arguments.
        				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + SetMaxHealthNoPerm));
        				return true;
        			}
    		    }
        		
        		// Usage is "sethealth <player> <amount>". It follows the same argument-count and
        		// player-lookup steps as setmaxhealth.
        		if (args[0].equalsIgnoreCase("sethealth")) {
        			if (sender.hasPermission("superheal.sethealth")) {
        				if (args.length == 1 || args.length == 2) {
        					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + SetHealthNotEnoughArgs));
        					return true;
        				} else {
        					// Same name lookup as setmaxhealth, so a name prefix can select a
        					// player.
        					Player target = sender.getServer().getPlayer(args[1]);
        					
        					if (target == null) {
        		    			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + SetHealthPlNotFound));
        		    			return true;
        		    		} else if (isDouble(args[2]) && !(Double.parseDouble(args[2]) >= 0 && Double.parseDouble(args[2]) <= target.getMaxHealth())) {
        		    			// Bukkit rejects health outside 0 to the target's current max
        		    			// health, so such an amount (or NaN) is refused here. For example, 25
        		    			// on a player whose max health is 20.
        		    			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&d(&e" + args[2] + "&d) " + "&cmust be between 0 and " + target.getMaxHealth() + "!"));
        		    			return true;
        		    		} else if (isDouble(args[2])) {
        		    			target.setHealth(Double.parseDouble(args[2]));
        		    			// The same regex-replacement reasoning as setmaxhealth applies to
        		    			// %health%, since args[2] passed the number check.
        		    			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + SetHealthMsg)
        		        		.replace("%player%", args[1])
        		        		.replaceAll("%health%", args[2]));
        		    			return true;
        		    		} else {
        		    			// Text that does not parse as a double is refused after the range
        		    			// check, because that check only applies to parsable input.
        		    			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&d(&e" + args[2] + "&d) " + "&cmust be a number!"));
        		    			return true;
        		    		}
        				}
        			} else {
        				// Lacking superheal.sethealth gets the configured refusal.
        				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + SetHealthNoPerm));
        				return true;
        			}
    		    } else {
                	// Reached only when args[0] matched none of the earlier subcommands, because
                	// each earlier branch returns. Here %command% is filled before colour
                	// translation, so "/superheal foo" reports "foo", and '&' codes typed in the
                	// argument become colours.
                	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + ConfigManager.getMessagesConfig().getString("Errors.subcommand-not-found").replace("%command%", args[0])));
                	return true;
                }
          	}
        }

        // Reached only when the command name is not superheal, and nothing is sent in that case.
        return true;
	}
}
