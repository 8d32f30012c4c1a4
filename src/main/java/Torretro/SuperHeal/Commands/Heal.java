package Torretro.SuperHeal.Commands;

import Torretro.SuperHeal.Configuration.ConfigManager;
import Torretro.SuperHeal.Hooks.HooksManager;
import Torretro.SuperHeal.SuperHeal;

import com.connorlinfoot.bountifulapi.BountifulAPI;
import com.sk89q.worldguard.bukkit.WGBukkit;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.List;

import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Handles /heal in three forms. With no arguments it heals the sender after world, region,
 * cooldown and economy checks. With "all" it heals every living player, and with a name it heals
 * that player. Each form is also split between player and console senders.
 */
public class Heal implements CommandExecutor {
	//Command name
	public String cmdHeal = "heal";
	//Declare of HooksManager
	private HooksManager hooks = new HooksManager();

	/**
	 * This covers deprecated Bukkit and Vault calls used below, such as getMaxHealth and the
	 * name-based withdrawPlayer.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		//Initialize config values.
		String particlesConfig = SuperHeal.plugin.getConfig().getString("Particles.Healing.particle-effects");
		// This is the health value the player is set to, not an amount added to current health. It
		// is capped at max health below.
		double healthAmountHeal = SuperHeal.plugin.getConfig().getDouble("Options.health-amount-healed");
		// Message settings are read again on every command, so edits to the messages config apply
		// to the next use.
		boolean PrintModeChat = ConfigManager.getMessagesConfig().getBoolean("Print-Modes.Chat");
		boolean PrintModeTitles = ConfigManager.getMessagesConfig().getBoolean("Print-Modes.TitleBar");
		boolean PrintModeAction = ConfigManager.getMessagesConfig().getBoolean("Print-Modes.ActionBar");
		int FadeIn = ConfigManager.getMessagesConfig().getInt("TitleMessages.Options.Fade-In");
		int Stay = ConfigManager.getMessagesConfig().getInt("TitleMessages.Options.Stay");
		int FadeOut = ConfigManager.getMessagesConfig().getInt("TitleMessages.Options.Fade-Out");
		// Duration is passed to BountifulAPI only for the action bar, and the three title timings
		// are passed only for the title.
		int Duration = ConfigManager.getMessagesConfig().getInt("ActionMessages.Options.Duration");

		//If the command is heal
		if(cmd.getName().equalsIgnoreCase(cmdHeal)) {
			//If there are no arguments
			if(args.length == 0) {
				//If the sender are a player
				if(sender instanceof Player) {

					//If the player has the permission
					if(sender.hasPermission("superheal.heal")) {

						//Declaration of player object
						final Player player = (Player) sender;

						//Disabled Worlds Check & Region Check

						//If sender have the permission 'superheal.world.blacklist.bypass' then ignore
						if(!sender.hasPermission("superheal.world.blacklist.bypass")) {

							// An empty list blocks no worlds. The first matching entry ends the
							// command, and its name fills %world%.
							List<String> worldsList = SuperHeal.plugin.getConfig().getStringList("Disabled-Worlds.Healing");
							for(String worlds : worldsList) {
								//If an player uses /heal and he is in the disabled world
								//Send error message
								if(player.getLocation().getWorld().getName().equals(worlds)) {

									// The matched config entry is substituted, so the world name
									// shows as written in config.
									sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
										ConfigManager.getMessagesConfig().getString("prefix")
										+ ConfigManager.getMessagesConfig().getString("Errors.heal-disabled-world-error-message").replace("%world%", worlds)));
									//Return true to avoid execute the code.
									return true;
								}
							}

						}

						//If the WorldGuard is installed in the server.
						//If the support for WorldGuard is enabled in config.
						//If the player has the 'superheal.region.blacklist.bypass' ignore this world guard check.
						//If the player is in a disabled region
						//Send error message
						if(hooks.wg && SuperHeal.plugin.getConfig().getBoolean("WorldGuard.Healing.enable-support") && !sender.hasPermission("superheal.region.blacklist.bypass")) {
							// An empty or missing list lets every region through. The configured
							// name, not the region's own id, is what goes into %region%.
							List<String> regionList = SuperHeal.plugin.getConfig().getStringList("WorldGuard.Healing.disabled-regions");

							for(String regions : regionList) {
								// WorldGuard returns every region containing the player's
								// location, overlapping ones included, so a disabled region blocks
								// healing even when it is not the innermost one.
								for(ProtectedRegion r : WGBukkit.getRegionManager(player.getWorld()).getApplicableRegions(player.getLocation())) {
									// Region ids are matched case-insensitively, while disabled
									// world names above use exact, case-sensitive equals.
									if(r.getId().equalsIgnoreCase(regions)) {

										sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
											ConfigManager.getMessagesConfig().getString("prefix")
											+ ConfigManager.getMessagesConfig().getString("Errors.WorldGuard.heal-disabled-region-error-message").replace("%region%", regions)));
										// The first disabled region that matches ends the command,
										// so only one error message is sent.
										return true;
									}
								}
							}
						}

						//Cooldown
						//if the player has the permission 'superheal.cooldown.bypass' then ignore cooldown.
						//If the options enable-cooldown set to true then procced.
						//If the player is still on cooldown then send the cooldown message.
						if(!sender.hasPermission("superheal.cooldown.bypass") && SuperHeal.plugin.getConfig().getBoolean("Cooldown.Healing.enable-cooldown") && SuperHeal.cooldownTimeHealing.containsKey(player.getName())) {

							// The stored cooldown value counts seconds, since the task below
							// subtracts one every 20 ticks. It is turned into ticks and divided
							// back out, so 3725 left gives 74500 ticks, which prints as 1h 2m 5s.
							long ticks = SuperHeal.cooldownTimeHealing.get(player.getName()) * 20;
							long second = ticks/20 %60;
							long minute = ticks/(20*60) %60;
							long hour = ticks/(20*60*60) %24;
							// Hours wrap at 24 into the days, so 25 hours left prints as 1d 1h.
							long day = ticks/(20*60*60*24);
							String timer = null;

							// The largest non-zero unit leads, and every smaller unit is printed
							// even when it is zero. For example, exactly 2 days prints as 2d 0h 0m
							// 0s.
							if(day != 0) {
								timer = "&c" + day + "d " + hour + "h " + minute + "m " + second + "s";
							} else if(hour != 0) {
								timer = "&c" + hour + "h " + minute + "m " + second + "s";
							} else if(minute != 0){
								timer = "&c" + minute + "m " + second + "s";
							} else if(second <= 60) {
								timer = "&c" + second + "s";
							} else {
								timer = "&c" + day + "d " + hour + "h " + minute + "m " + second + "s";
							}

							//Send error message.
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', ConfigManager.getMessagesConfig().getString("prefix") + ConfigManager.getMessagesConfig().getString("Cooldown.Healing.cooldown-timer-message").replace("%timer%", timer)));
							// Returning here, before the economy block, means a player still on
							// cooldown is never charged.
							return true;
						}

						//Economy
						//If the option enable-economy is set to true then procced.
						//If healing-price is different than 0.0 then procced.
						//If the player doesnt have the permission superheal.economy.bypass then procced.
						if(SuperHeal.plugin.getConfig().getBoolean("Economy.enable-economy") && SuperHeal.plugin.getConfig().getDouble("Economy.healing-price") != 0.0 && !sender.hasPermission("superheal.economy.bypass")) {

							// The price is turned into text by concatenating the double. A price
							// of 5 is shown as 5.0 in %money%.
							String healingPrice = SuperHeal.plugin.getConfig().getDouble("Economy.healing-price") + "";
							// Money is withdrawn before any healing happens. If the withdrawal
							// fails, the command returns, so the player is neither healed nor
							// given a cooldown.
							EconomyResponse r = HooksManager.econ.withdrawPlayer(sender.getName(), SuperHeal.plugin.getConfig().getDouble("Economy.healing-price"));

							//If transaction is not success then send error message
							if (!r.transactionSuccess()) {
								// The failed-payment message reuses the formatted price so the
								// player sees what was asked.
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
										ConfigManager.getMessagesConfig().getString("prefix")
										+ ConfigManager.getMessagesConfig().getString("Economy.economy-healing-payed-error-message").replace("%money%", healingPrice)));
								return true;
							} else {
								// The success message is sent before the heal itself, once the
								// money has been taken.
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
										ConfigManager.getMessagesConfig().getString("prefix")
										+ ConfigManager.getMessagesConfig().getString("Economy.economy-healing-payed-success-message").replace("%money%", healingPrice)));
							}
						}

						//Healing
						if(player.getMaxHealth() < healthAmountHeal) {
							// Bukkit throws IllegalArgumentException when health is set above max
							// health. That is why the configured amount is capped at the player's
							// maximum first.
							player.setHealth(player.getMaxHealth());
						} else {
							player.setHealth(healthAmountHeal);		
						}
						// Putting out fire stops burning damage from undoing the heal right away.
						player.setFireTicks(0);
						// 20 is a full hunger bar.
						player.setFoodLevel(20);

						//If the config options for particles is enabled then procced.
						if(SuperHeal.plugin.getConfig().getBoolean("Particles.Healing.enable-particles")) {

							//Declaration of particle.
							Location particle = new Location(player.getWorld(), player.getLocation().getX() + 0.4, player.getLocation().getY() + 1.1, player.getLocation().getZ() + 0.4);
							// The offsets place bursts at several heights around the player's feet
							// position, so the effect surrounds the body. Each spot gets 45
							// particles.
							Location particle2 = new Location(player.getWorld(), player.getLocation().getX() + -0.4, player.getLocation().getY() + 0.8, player.getLocation().getZ() + 0.6);
							Location particle3 = new Location(player.getWorld(), player.getLocation().getX() + 0.4, player.getLocation().getY() + 0.95, player.getLocation().getZ() + -0.4);
							Location particle4 = new Location(player.getWorld(), player.getLocation().getX() + -0.4, player.getLocation().getY() + 0.4, player.getLocation().getZ() + -0.4);
							Location particle5 = new Location(player.getWorld(), player.getLocation().getX() + 0.5, player.getLocation().getY() + 0.4, player.getLocation().getZ() + 0.0);
							Location particle6 = new Location(player.getWorld(), player.getLocation().getX() + -0.5, player.getLocation().getY() + 0.4, player.getLocation().getZ() + 0.25);
							Location particle7 = new Location(player.getWorld(), player.getLocation().getX() + 0.0, player.getLocation().getY() + 0.25, player.getLocation().getZ() + -0.75);
							Location particle8 = new Location(player.getWorld(), player.getLocation().getX() + 0.0, player.getLocation().getY() + 0.25, player.getLocation().getZ() + 0.75);
							Location particle9 = new Location(player.getWorld(), player.getLocation().getX() + 0.0, player.getLocation().getY() + 0.6, player.getLocation().getZ() + -0.65);
							Location particle14 = new Location(player.getWorld(), player.getLocation().getX() + 0.0, player.getLocation().getY() + 1.5, player.getLocation().getZ() + 0.0);
							// This has the same offset as particle14, so the final burst and the
							// optional flame burst come from the same spot 1.5 blocks up.
							Location particle15 = new Location(player.getWorld(), player.getLocation().getX() + 0.0, player.getLocation().getY() + 1.5, player.getLocation().getZ() + 0.0);
							//Spawn particle.
							player.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle, 45);
							// Particle.valueOf needs the exact enum constant name from config and
							// throws IllegalArgumentException otherwise. Unlike the sound name,
							// this value is not upper-cased first, and any failure happens after
							// the heal has already been applied.
							player.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle2, 45);
							player.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle3, 45);
							player.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle4, 45);
							player.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle5, 45);
							player.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle6, 45);
							player.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle7, 45);
							player.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle8, 45);
							player.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle9, 45);
							//If extra-flame-effect is set to true then procced.
							if(SuperHeal.plugin.getConfig().getBoolean("Particles.Healing.enable-extra-flame-effect")) {
								// The flame burst is drawn in addition to the configured particle,
								// never instead of it.
								player.getWorld().spawnParticle(Particle.FLAME, particle14, 45);
							}
							player.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle15, 45);
						}

						//If the config for sounds is enabled then procced.
						if(SuperHeal.plugin.getConfig().getBoolean("Sounds.Healing.enable-sound")) {

							//Declaration of sound "get the sound from config".
							Sound sound = Sound.valueOf(SuperHeal.plugin.getConfig().getString("Sounds.Healing.sound").toUpperCase());

							//Play the sound for the player.
							player.playSound(player.getLocation(), sound, 2, 2);
						}

						//If print mode chat are enabled then procced.
						if(PrintModeChat) {
							//If the message are not empty.
							if(!ConfigManager.getMessagesConfig().getString("Healing.heal-self-message").equals("")) {
								//Send message to player.
								player.sendMessage(ChatColor.translateAlternateColorCodes('&',
									ConfigManager.getMessagesConfig().getString("prefix") + ConfigManager.getMessagesConfig().getString("Healing.heal-self-message")));
							}
						}

						// If titles is enabled.
						if(PrintModeTitles) {
							// Procces for the titles.
							if(hooks.setupBountiful()) {
								// Only the subtitle is checked for emptiness. The title is sent
								// whatever its text, and nothing is sent when the subtitle is
								// empty.
								if(!ConfigManager.getMessagesConfig().getString("TitleMessages.Healing.Subtitle.heal-self-message").equals(""))
									// Sending title
									BountifulAPI.sendTitle(player, FadeIn, Stay, FadeOut,
										ConfigManager.getMessagesConfig().getString("TitleMessages.Healing.Title.title"),
										ConfigManager.getMessagesConfig().getString("TitleMessages.Healing.Subtitle.heal-self-message"));
							// If BountifulAPI is not found.
							} else {
								// This error is sent without the prefix, unlike the other
								// messages.
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', ConfigManager.getMessagesConfig().getString("Errors.Titles.BountifulAPI-not-found")));
							}
						}
						
						// If action bar is enabled.
						if(PrintModeAction) {
							// Procces for the action bar.
							if(hooks.setupBountiful()) {
								// The action bar turns every & directly into the section sign
								// rather than using translateAlternateColorCodes, so every & in
								// this message becomes a colour marker.
								if(!ConfigManager.getMessagesConfig().getString("ActionMessages.Healing.heal-self-message").equals(""))
									// Sending action bar
									BountifulAPI.sendActionBar(player,
										ConfigManager.getMessagesConfig().getString("ActionMessages.Healing.heal-self-message").replace("&", "§"),
										Duration);
							// If BountifulAPI is not found.
							} else {
								// Same error and same missing prefix as the title path. If both
								// modes are enabled, the player can get it twice.
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', ConfigManager.getMessagesConfig().getString("Errors.Titles.BountifulAPI-not-found")));
							}
						}

						//If cooldown are enabled then procced.
						if(!sender.hasPermission("superheal.cooldown.bypass") && SuperHeal.plugin.getConfig().getBoolean("Cooldown.Healing.enable-cooldown")) {

							//Get the cooldown timer from config.
							int cooldownTimerConfig = SuperHeal.plugin.getConfig().getInt("Cooldown.Healing.cooldown");

							//Adding player to the map.
							SuperHeal.cooldownTimeHealing.put(player.getName(), cooldownTimerConfig);

							//Define the BukkitRunnable task.
							SuperHeal.cooldownTaskHealing.put(player.getName(), new BukkitRunnable() {
								// The task is stored under the player's name before it starts,
								// because the next lines fetch it back from the map to schedule
								// it.
								@Override
								public void run() {
									// Runs once a second and takes one second off the remaining
									// cooldown. The stored value is read back by name, so it must
									// still be in the map while this task runs.
									SuperHeal.cooldownTimeHealing.put(player.getName(), SuperHeal.cooldownTimeHealing.get(player.getName()) - 1);
									// The countdown ends when the value reaches 0, or is below it
									// after a cooldown of 0 or less. Both map entries are then
									// removed, so the cooldown check before healing stops blocking
									// this name.
									if(SuperHeal.cooldownTimeHealing.get(player.getName()) <= 0) {
										// Removing the time entry is what lets the player heal
										// again. The task entry is removed too, so the name holds
										// no leftover handle.
										SuperHeal.cooldownTimeHealing.remove(player.getName());
										SuperHeal.cooldownTaskHealing.remove(player.getName());

										//If the message for expired cooldown is enabled then procced.
										if(SuperHeal.plugin.getConfig().getBoolean("Cooldown.Healing.cooldown-over-message") && !ConfigManager.getMessagesConfig().getString("Cooldown.Healing.cooldown-over-message").equals("")) {
											//Send message to player.
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', ConfigManager.getMessagesConfig().getString("prefix")) + ConfigManager.getMessagesConfig().getString("Cooldown.Healing.cooldown-over-message").replace("&", "§"));
										}
										//Canceling the BukkitRunnable task.
										cancel();
									}
								}
							});
							//Timer will loop each 1 second 20 ticks = 1 second.
							SuperHeal.cooldownTaskHealing.get(player.getName()).runTaskTimer(SuperHeal.plugin, 20, 20);
						}
						// Every path returns true, so Bukkit never shows the usage text from
						// plugin.yml.
						return true;

					} else {
						//Send message error about permission
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', ConfigManager.getMessagesConfig().getString("prefix") + ConfigManager.getMessagesConfig().getString("Permissions.heal-self-no-permission")));
						// This is reached only when a player lacks superheal.heal. No check or
						// charge has happened yet.
						return true;
					}

					//If sender is console
				} else {
					//Send error message about run that command via console.
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', ConfigManager.getMessagesConfig().getString("prefix") + ConfigManager.getMessagesConfig().getString("Errors.Console.heal-console-error-message")));
					// Console cannot heal itself. Only the forms with an argument work from
					// console.
					return true;
				}
				
				//If there are arguments
			} else if(args.length >= 1) {
				//If sender is a player
				if(sender instanceof Player) {

					//Initialize player object.
					Player player = (Player) sender;

					//Initialize senderName to get sender name and display for other player.
					String senderName = player.getName();

					//if args[0] equals to (all)
					if(args[0].equalsIgnoreCase("all")){
						//If the player has the permission
						if(sender.hasPermission("superheal.heal.all")) {

							// The sender is skipped, so /heal all never heals the one who runs it.
							// Unlike the self heal, no world, region, cooldown or economy checks
							// apply here.
							for(Player p : Bukkit.getOnlinePlayers()) {
								// A health of 0 means the player is dead. Setting health on a dead
								// player is avoided by skipping them.
								if (p != sender && !(p.getHealth() == 0)) {
									//Healing player.
									if(p.getMaxHealth() < healthAmountHeal) {
										p.setHealth(p.getMaxHealth());
									} else {
										p.setHealth(healthAmountHeal);		
									}
									p.setFireTicks(0);
									p.setFoodLevel(20);

									//If the config options for particles is enabled then procced.
									if(SuperHeal.plugin.getConfig().getBoolean("Particles.Healing.enable-particles")) {

										//Declaration of particle.
										Location particle = new Location(p.getWorld(), p.getLocation().getX() + 0.4, p.getLocation().getY() + 1.1, p.getLocation().getZ() + 0.4);
										Location particle2 = new Location(p.getWorld(), p.getLocation().getX() + -0.4, p.getLocation().getY() + 0.8, p.getLocation().getZ() + 0.6);
										Location particle3 = new Location(p.getWorld(), p.getLocation().getX() + 0.4, p.getLocation().getY() + 0.95, p.getLocation().getZ() + -0.4);
										Location particle4 = new Location(p.getWorld(), p.getLocation().getX() + -0.4, p.getLocation().getY() + 0.4, p.getLocation().getZ() + -0.4);
										Location particle5 = new Location(p.getWorld(), p.getLocation().getX() + 0.5, p.getLocation().getY() + 0.4, p.getLocation().getZ() + 0.0);
										Location particle6 = new Location(p.getWorld(), p.getLocation().getX() + -0.5, p.getLocation().getY() + 0.4, p.getLocation().getZ() + 0.25);
										Location particle7 = new Location(p.getWorld(), p.getLocation().getX() + 0.0, p.getLocation().getY() + 0.25, p.getLocation().getZ() + -0.75);
										Location particle8 = new Location(p.getWorld(), p.getLocation().getX() + 0.0, p.getLocation().getY() + 0.25, p.getLocation().getZ() + 0.75);
										Location particle9 = new Location(p.getWorld(), p.getLocation().getX() + 0.0, p.getLocation().getY() + 0.6, p.getLocation().getZ() + -0.65);
										Location particle14 = new Location(p.getWorld(), p.getLocation().getX() + 0.0, p.getLocation().getY() + 1.5, p.getLocation().getZ() + 0.0);
										Location particle15 = new Location(p.getWorld(), p.getLocation().getX() + 0.0, p.getLocation().getY() + 1.5, p.getLocation().getZ() + 0.0);
										//Spawn particle.
										p.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle, 45);
										p.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle2, 45);
										p.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle3, 45);
										p.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle4, 45);
										p.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle5, 45);
										p.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle6, 45);
										p.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle7, 45);
										p.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle8, 45);
										p.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle9, 45);
										//If extra-flame-effect is set to true then procced.
										if(SuperHeal.plugin.getConfig().getBoolean("Particles.Healing.enable-extra-flame-effect")) {
											p.getWorld().spawnParticle(Particle.FLAME, particle14, 45);
										}
										p.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle15, 45);
									}
									
									//If the config for sounds is enabled then procced.
									if(SuperHeal.plugin.getConfig().getBoolean("Sounds.Healing.enable-sound")) {

										//Declaration of sound "get the sound from config".
										Sound sound = Sound.valueOf(SuperHeal.plugin.getConfig().getString("Sounds.Healing.sound").toUpperCase());

										//Play the sound for the player.
										p.playSound(p.getLocation(), sound, 2, 2);
									}
								}
							}

							// The broadcast goes to every player even if nobody was healed, and
							// %self% is the sender's name.
							Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&',
								ConfigManager.getMessagesConfig().getString("prefix")
								+ ConfigManager.getMessagesConfig().getString("Healing.heal-all-broadcast-message").replace("%self%", senderName)));
							return true;

						} else {
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
									ConfigManager.getMessagesConfig().getString("prefix")
									+ ConfigManager.getMessagesConfig().getString("Permissions.heal-all-no-permission")));
							return true;
						}

					} else {

						//Healing other player.
						//Initialize other player based on arg[0].
						Player player2 = player.getServer().getPlayer(args[0]);

						// The target is looked up before the permission check. Bukkit's
						// getPlayer(String) also accepts a unique name prefix, not only the full
						// name.
						if(sender.hasPermission("superheal.heal.others")) {

							// args[0] is never "all" on this branch, because that case was handled
							// earlier, so only the null test decides.
							if(player2 == null && !args[0].equalsIgnoreCase("all")){
								player.sendMessage(ChatColor.translateAlternateColorCodes('&',
									ConfigManager.getMessagesConfig().getString("prefix")
									+ ConfigManager.getMessagesConfig().getString("Errors.heal-other-player-not-found-error-message")));
								return true;
							} else if(!(player2.getHealth() == 0)) {

								//Healing player.
								if(player2.getMaxHealth() < healthAmountHeal) {
									player2.setHealth(player2.getMaxHealth());
								} else {
									player2.setHealth(healthAmountHeal);		
								}
								player2.setFireTicks(0);
								player2.setFoodLevel(20);

								//If the config options for particles is enabled then procced.
								if(SuperHeal.plugin.getConfig().getBoolean("Particles.Healing.enable-particles")) {

									//Declaration of particle.
									Location particle = new Location(player2.getWorld(), player2.getLocation().getX() + 0.4, player2.getLocation().getY() + 1.1, player2.getLocation().getZ() + 0.4);
									Location particle2 = new Location(player2.getWorld(), player2.getLocation().getX() + -0.4, player2.getLocation().getY() + 0.8, player2.getLocation().getZ() + 0.6);
									Location particle3 = new Location(player2.getWorld(), player2.getLocation().getX() + 0.4, player2.getLocation().getY() + 0.95, player2.getLocation().getZ() + -0.4);
									Location particle4 = new Location(player2.getWorld(), player2.getLocation().getX() + -0.4, player2.getLocation().getY() + 0.4, player2.getLocation().getZ() + -0.4);
									Location particle5 = new Location(player2.getWorld(), player2.getLocation().getX() + 0.5, player2.getLocation().getY() + 0.4, player2.getLocation().getZ() + 0.0);
									Location particle6 = new Location(player2.getWorld(), player2.getLocation().getX() + -0.5, player2.getLocation().getY() + 0.4, player2.getLocation().getZ() + 0.25);
									Location particle7 = new Location(player2.getWorld(), player2.getLocation().getX() + 0.0, player2.getLocation().getY() + 0.25, player2.getLocation().getZ() + -0.75);
									Location particle8 = new Location(player2.getWorld(), player2.getLocation().getX() + 0.0, player2.getLocation().getY() + 0.25, player2.getLocation().getZ() + 0.75);
									Location particle9 = new Location(player2.getWorld(), player2.getLocation().getX() + 0.0, player2.getLocation().getY() + 0.6, player2.getLocation().getZ() + -0.65);
									Location particle14 = new Location(player2.getWorld(), player2.getLocation().getX() + 0.0, player2.getLocation().getY() + 1.5, player2.getLocation().getZ() + 0.0);
									Location particle15 = new Location(player2.getWorld(), player2.getLocation().getX() + 0.0, player2.getLocation().getY() + 1.5, player2.getLocation().getZ() + 0.0);
									//Spawn particle.
									player2.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle, 45);
									player2.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle2, 45);
									player2.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle3, 45);
									player2.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle4, 45);
									player2.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle5, 45);
									player2.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle6, 45);
									player2.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle7, 45);
									player2.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle8, 45);
									player2.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle9, 45);
									//If extra-flame-effect is set to true then procced.
									if(SuperHeal.plugin.getConfig().getBoolean("Particles.Healing.enable-extra-flame-effect")) {
										player2.getWorld().spawnParticle(Particle.FLAME, particle14, 45);
									}
									player2.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle15, 45);
								}

								//If the config for sounds is enabled then procced.
								if(SuperHeal.plugin.getConfig().getBoolean("Sounds.Healing.enable-sound")) {

									//Declaration of sound "get the sound from config".
									Sound sound = Sound.valueOf(SuperHeal.plugin.getConfig().getString("Sounds.Healing.sound").toUpperCase());

									//Play the sound for the player.
									player2.playSound(player2.getLocation(), sound, 2, 2);
								}

								//Send the healed player a message.
								player2.sendMessage(ChatColor.translateAlternateColorCodes('&',
									ConfigManager.getMessagesConfig().getString("prefix")
									+ ConfigManager.getMessagesConfig().getString("Healing.heal-other-player-message").replace("%player%", senderName)));

								//Send the sender a message about the successful heal.
								player.sendMessage(ChatColor.translateAlternateColorCodes('&',
									ConfigManager.getMessagesConfig().getString("prefix")
									+ ConfigManager.getMessagesConfig().getString("Healing.heal-other-player-self-message").replace("%player%", player2.getName())));
								// The healed player sees the sender's name in %player%, and the
								// sender sees the target's name.
								return true;

								//If the player is death then send error message.
							} else {
								// The target was found but has 0 health.
								player.sendMessage(ChatColor.translateAlternateColorCodes('&',
									ConfigManager.getMessagesConfig().getString("prefix")
									+ ConfigManager.getMessagesConfig().getString("Errors.heal-dead-player-error-message")));
								return true;
							}
						} else {
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
									ConfigManager.getMessagesConfig().getString("prefix")
									+ ConfigManager.getMessagesConfig().getString("Permissions.heal-others-no-permission")));
							return true;
						}

					}

					//If sender is console.
				} else {
					//Initialize player object.
					Player player2 = sender.getServer().getPlayer(args[0]);

					// The console has no player to exclude, so every living online player is
					// healed.
					if(args[0].equalsIgnoreCase("all")){
						for(Player p : Bukkit.getOnlinePlayers()) {
							if(!(p.getHealth() == 0)) {
								//Healing player.
								if(p.getMaxHealth() < healthAmountHeal) {
									p.setHealth(p.getMaxHealth());
								} else {
									p.setHealth(healthAmountHeal);		
								}
								p.setFireTicks(0);
								p.setFoodLevel(20);

								//If the config options for particles is enabled then procced.
								if(SuperHeal.plugin.getConfig().getBoolean("Particles.Healing.enable-particles")) {

									//Declaration of particle.
									Location particle = new Location(p.getWorld(), p.getLocation().getX() + 0.4, p.getLocation().getY() + 1.1, p.getLocation().getZ() + 0.4);
									Location particle2 = new Location(p.getWorld(), p.getLocation().getX() + -0.4, p.getLocation().getY() + 0.8, p.getLocation().getZ() + 0.6);
									Location particle3 = new Location(p.getWorld(), p.getLocation().getX() + 0.4, p.getLocation().getY() + 0.95, p.getLocation().getZ() + -0.4);
									Location particle4 = new Location(p.getWorld(), p.getLocation().getX() + -0.4, p.getLocation().getY() + 0.4, p.getLocation().getZ() + -0.4);
									Location particle5 = new Location(p.getWorld(), p.getLocation().getX() + 0.5, p.getLocation().getY() + 0.4, p.getLocation().getZ() + 0.0);
									Location particle6 = new Location(p.getWorld(), p.getLocation().getX() + -0.5, p.getLocation().getY() + 0.4, p.getLocation().getZ() + 0.25);
									Location particle7 = new Location(p.getWorld(), p.getLocation().getX() + 0.0, p.getLocation().getY() + 0.25, p.getLocation().getZ() + -0.75);
									Location particle8 = new Location(p.getWorld(), p.getLocation().getX() + 0.0, p.getLocation().getY() + 0.25, p.getLocation().getZ() + 0.75);
									Location particle9 = new Location(p.getWorld(), p.getLocation().getX() + 0.0, p.getLocation().getY() + 0.6, p.getLocation().getZ() + -0.65);
									Location particle14 = new Location(p.getWorld(), p.getLocation().getX() + 0.0, p.getLocation().getY() + 1.5, p.getLocation().getZ() + 0.0);
									Location particle15 = new Location(p.getWorld(), p.getLocation().getX() + 0.0, p.getLocation().getY() + 1.5, p.getLocation().getZ() + 0.0);
									//Spawn particle.
									p.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle, 45);
									p.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle2, 45);
									p.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle3, 45);
									p.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle4, 45);
									p.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle5, 45);
									p.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle6, 45);
									p.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle7, 45);
									p.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle8, 45);
									p.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle9, 45);
									//If extra-flame-effect is set to true then procced.
									if(SuperHeal.plugin.getConfig().getBoolean("Particles.Healing.enable-extra-flame-effect")) {
										p.getWorld().spawnParticle(Particle.FLAME, particle14, 45);
									}
									p.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle15, 45);
								}

								//If the config for sounds is enabled then procced.
								if(SuperHeal.plugin.getConfig().getBoolean("Sounds.Healing.enable-sound")) {

									//Declaration of sound "get the sound from config".
									Sound sound = Sound.valueOf(SuperHeal.plugin.getConfig().getString("Sounds.Healing.sound").toUpperCase());

									//Play the sound for the player.
									p.playSound(p.getLocation(), sound, 2, 2);
								}
							}
						}
						
						// This console broadcast uses its own message key and has no %self%
						// placeholder to fill.
						Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&',
							ConfigManager.getMessagesConfig().getString("prefix")
							+ ConfigManager.getMessagesConfig().getString("Healing.Console.heal-all-console-broadcast-message")));
						return true;
						
						// Healing other player
					} else {
						// As with the player path, "all" never reaches here, so a null lookup
						// always gets the not-found message.
						if(player2 == null && !args[0].equalsIgnoreCase("all")) {
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
								ConfigManager.getMessagesConfig().getString("prefix")
								+ ConfigManager.getMessagesConfig().getString("Errors.heal-other-player-not-found-error-message")));
							return true;
						} else if(!(player2.getHealth() == 0)) {

							// Healing player
							if(player2.getMaxHealth() < healthAmountHeal) {
								player2.setHealth(player2.getMaxHealth());
							} else {
								player2.setHealth(healthAmountHeal);		
							}
							player2.setFireTicks(0);
							player2.setFoodLevel(20);

							//If the config options for particles is enabled then procced.
							if(SuperHeal.plugin.getConfig().getBoolean("Particles.Healing.enable-particles")) {

								//Declaration of particle.
								Location particle = new Location(player2.getWorld(), player2.getLocation().getX() + 0.4, player2.getLocation().getY() + 1.1, player2.getLocation().getZ() + 0.4);
								Location particle2 = new Location(player2.getWorld(), player2.getLocation().getX() + -0.4, player2.getLocation().getY() + 0.8, player2.getLocation().getZ() + 0.6);
								Location particle3 = new Location(player2.getWorld(), player2.getLocation().getX() + 0.4, player2.getLocation().getY() + 0.95, player2.getLocation().getZ() + -0.4);
								Location particle4 = new Location(player2.getWorld(), player2.getLocation().getX() + -0.4, player2.getLocation().getY() + 0.4, player2.getLocation().getZ() + -0.4);
								Location particle5 = new Location(player2.getWorld(), player2.getLocation().getX() + 0.5, player2.getLocation().getY() + 0.4, player2.getLocation().getZ() + 0.0);
								Location particle6 = new Location(player2.getWorld(), player2.getLocation().getX() + -0.5, player2.getLocation().getY() + 0.4, player2.getLocation().getZ() + 0.25);
								Location particle7 = new Location(player2.getWorld(), player2.getLocation().getX() + 0.0, player2.getLocation().getY() + 0.25, player2.getLocation().getZ() + -0.75);
								Location particle8 = new Location(player2.getWorld(), player2.getLocation().getX() + 0.0, player2.getLocation().getY() + 0.25, player2.getLocation().getZ() + 0.75);
								Location particle9 = new Location(player2.getWorld(), player2.getLocation().getX() + 0.0, player2.getLocation().getY() + 0.6, player2.getLocation().getZ() + -0.65);
								Location particle14 = new Location(player2.getWorld(), player2.getLocation().getX() + 0.0, player2.getLocation().getY() + 1.5, player2.getLocation().getZ() + 0.0);
								Location particle15 = new Location(player2.getWorld(), player2.getLocation().getX() + 0.0, player2.getLocation().getY() + 1.5, player2.getLocation().getZ() + 0.0);
								//Spawn particle.
								player2.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle, 45);
								player2.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle2, 45);
								player2.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle3, 45);
								player2.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle4, 45);
								player2.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle5, 45);
								player2.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle6, 45);
								player2.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle7, 45);
								player2.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle8, 45);
								player2.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle9, 45);
								//If extra-flame-effect is set to true then procced.
								if(SuperHeal.plugin.getConfig().getBoolean("Particles.Healing.enable-extra-flame-effect")) {
									player2.getWorld().spawnParticle(Particle.FLAME, particle14, 45);
								}
								player2.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle15, 45);
							}

							if(SuperHeal.plugin.getConfig().getBoolean("Sounds.Healing.enable-sound")) {

								//Declaration of sound "get the sound from config".
								Sound sound = Sound.valueOf(SuperHeal.plugin.getConfig().getString("Sounds.Healing.sound").toUpperCase());

								//Play the sound for the player.
								player2.playSound(player2.getLocation(), sound, 2, 2);
							}

							//Send the healed player a message.
							player2.sendMessage(ChatColor.translateAlternateColorCodes('&',
								ConfigManager.getMessagesConfig().getString("prefix")
								+ ConfigManager.getMessagesConfig().getString("Healing.Console.heal-other-player-console-message")));

							//Send the sender a message about the successful heal.
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
								ConfigManager.getMessagesConfig().getString("prefix")
								+ ConfigManager.getMessagesConfig().getString("Healing.heal-other-player-self-message").replace("%player%", player2.getName())));
							// The target gets the console message, which has no placeholder, while
							// the console gets the same success text a player sender would.
							return true;

							//If the player is death then send error message.
						} else {
							// A matched target with 0 health is reported as dead and left
							// untouched.
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
								ConfigManager.getMessagesConfig().getString("prefix")
								+ ConfigManager.getMessagesConfig().getString("Errors.heal-dead-player-error-message")));
							return true;
						}
					}
				}
			}
		}
		// This is reached only when the command name is not heal, and it still returns true.
		return true;
	}
}
