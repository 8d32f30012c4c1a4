/*
 * Handles the feed command, which fills a player's food bar and can add particles, a sound and
 * messages, all driven by the main config and the messages config. With no argument a player feeds
 * themself. That path passes, in order, a world blacklist, a WorldGuard region blacklist, an
 * active-cooldown check and an optional payment, and the first check that fails ends the command
 * with a message. After a self-feed it records the player's name in SuperHeal.cooldownTimeFeeding
 * and SuperHeal.cooldownTaskFeeding, and a repeating task counts the entry down and removes it.
 * With an argument, "all" feeds every online player and any other word names one target, for
 * player and console senders alike, and none of those paths checks worlds, regions, cooldown or
 * money.
 */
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

public class Feed implements CommandExecutor {

	//get command name
	public String cmdFeed = "feed";
	/**
	 * Each Feed instance has its own HooksManager. The self-feed path reads its wg flag and calls
	 * setupBountiful() again every time a title or action-bar message is about to be sent.
	 */
	private HooksManager hooks = new HooksManager();
	//define that it's a command
	@SuppressWarnings({ "deprecation", "unused" })
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Read once per call and passed to Particle.valueOf at each spawn. Enum.valueOf needs the
		// exact constant name, so unlike the sound name below it is not upper-cased first.
		String particlesConfig = SuperHeal.plugin.getConfig().getString("Particles.Feeding.particle-effects");
		// The three print modes are independent flags, so a self-feed can produce a chat line, a
		// title and an action-bar message together, or none of them.
		boolean PrintModeChat = ConfigManager.getMessagesConfig().getBoolean("Print-Modes.Chat");
		boolean PrintModeTitles = ConfigManager.getMessagesConfig().getBoolean("Print-Modes.TitleBar");
		boolean PrintModeAction = ConfigManager.getMessagesConfig().getBoolean("Print-Modes.ActionBar");
		// These timings go unchanged to BountifulAPI.sendTitle, and Duration goes to
		// sendActionBar. They are only used when the player feeds themself.
		int FadeIn = ConfigManager.getMessagesConfig().getInt("TitleMessages.Options.Fade-In");
		int Stay = ConfigManager.getMessagesConfig().getInt("TitleMessages.Options.Stay");
		int FadeOut = ConfigManager.getMessagesConfig().getInt("TitleMessages.Options.Fade-Out");
		int Duration = ConfigManager.getMessagesConfig().getInt("ActionMessages.Options.Duration");
		//to get the inside of the command
		if(cmd.getName().equalsIgnoreCase(cmdFeed)){

			//if it's just /feed
			if(args.length == 0){

				//if it's a player who did the command
				if(sender instanceof Player){

					// Without superheal.feed the sender only receives the no-permission message
					// further down, and no later check runs.
					if(sender.hasPermission("superheal.feed")) {

						Player player = (Player) sender;

						// Holders of the bypass permission skip the world list entirely.
						if(!sender.hasPermission("superheal.world.blacklist.bypass")) {
							List<String> worldsList = SuperHeal.plugin.getConfig().getStringList("Disabled-Worlds.Feeding");
							// The loop returns at the first entry matching the current world, and
							// that entry's text replaces %world% in the error.
							for(String worlds : worldsList) {
								// World names are matched exactly and case-sensitively against the
								// disabled list. Region ids below are matched ignoring case.
								if(player.getLocation().getWorld().getName().equals(worlds)) {
									// The prefix and the message body are joined before
									// translating & codes, so a colour set in the prefix carries
									// into the body.
									sender.sendMessage(ChatColor.translateAlternateColorCodes('&', (ConfigManager.getMessagesConfig().getString("prefix") + ConfigManager.getMessagesConfig().getString("Errors.feed-disabled-world-error-message").replace("%world%", worlds))));
									return true;
								}
							}
						}

						// The WorldGuard check runs only when the hook's wg flag is set and
						// WorldGuard support is enabled for feeding in the config.
						if(hooks.wg) {
							if(SuperHeal.plugin.getConfig().getBoolean("WorldGuard.Feeding.enable-support")) {
								if(!sender.hasPermission("superheal.region.blacklist.bypass")) {
									List<String> regionList = SuperHeal.plugin.getConfig().getStringList("WorldGuard.Feeding.disabled-regions");
									for(String regions : regionList) {
										// For each configured id, this scans every region
										// WorldGuard reports as applying at the player's position
										// in the current world. The configured list is the outer
										// loop, so the message names the first configured entry
										// that matches, not the first region found.
										for(ProtectedRegion r : WGBukkit.getRegionManager(player.getWorld()).getApplicableRegions(player.getLocation())) {
											if(r.getId().equalsIgnoreCase(regions)) {
												sender.sendMessage(ChatColor.translateAlternateColorCodes('&', (ConfigManager.getMessagesConfig().getString("prefix") + ConfigManager.getMessagesConfig().getString("Errors.WorldGuard.feed-disabled-region-error-message").replace("%region%", regions))));
												return true;
											}
										}
									}
								}
							}
						}

						// The cooldown check comes before the payment step, so a player still on
						// cooldown is refused without being charged.
						if(!sender.hasPermission("superheal.cooldown.bypass")) {
							if(SuperHeal.plugin.getConfig().getBoolean("Cooldown.Feeding.enable-cooldown")) {
								// A key being present is what marks the cooldown as active. Its
								// value is the number of seconds left, lowered by one each second
								// by the task started further down.
								if(SuperHeal.cooldownTimeFeeding.containsKey(player.getName())) {
									// Seconds are turned into ticks and then split into units. For
									// example, 3725 seconds left gives ticks 74500, second 3725 %
									// 60 = 5, minute (74500 / 1200) % 60 = 2, hour 74500 / 72000 =
									// 1 and day 0.
									long ticks = SuperHeal.cooldownTimeFeeding.get(player.getName()) * 20;
									long second = (ticks / 20) % 60;
									long minute = (ticks / 1200) % 60;
									long hour = (ticks / 72000) % 24;
									long day = ticks / 1728000;

									String timer;

									// The text starts at the largest nonzero unit and always shows
									// every smaller unit. Continuing the example, it prints "&c1h
									// 2m 5s", while 45 seconds left gives "&c45s".
									if(day != 0) {
										timer = "&c" + day + "d " + hour + "h " + minute + "m " + second + "s";
									}else if(hour != 0) {
										timer = "&c" + hour + "h " + minute + "m " + second + "s";
									}else if(minute != 0){
										timer = "&c" + minute + "m " + second + "s";
									}else if(second <= 60){
										timer = "&c" + second + "s";
									}else {
										timer = "&c" + day + "d " + hour + "h " + minute + "m " + second + "s";
									}

									// The &c inside %timer% is substituted before translation, so
									// it becomes a red colour code along with the rest of the
									// message.
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', (ConfigManager.getMessagesConfig().getString("prefix") + ConfigManager.getMessagesConfig().getString("Cooldown.Feeding.cooldown-timer-message").replace("%timer%", timer))));
									return true;
								}
							}
						}

						// Charging needs three things: economy enabled, a nonzero feeding price,
						// and no superheal.economy.bypass permission. If any of them is missing
						// the player is fed for free.
						if(SuperHeal.plugin.getConfig().getBoolean("Economy.enable-economy")) {
							if(SuperHeal.plugin.getConfig().getDouble("Economy.feeding-price") != 0) {
								if(!sender.hasPermission("superheal.economy.bypass")) {
									// This is the text form of the double, so a configured price
									// of 5 shows as "5.0" in %money%.
									String feedingPrice = String.valueOf(SuperHeal.plugin.getConfig().getDouble("Economy.feeding-price"));
									// This uses the Vault withdrawPlayer overload that takes a
									// player name, which is part of what the method's deprecation
									// suppression covers. HooksManager.econ is shared, static
									// economy access.
									EconomyResponse r = HooksManager.econ.withdrawPlayer(sender.getName(), SuperHeal.plugin.getConfig().getDouble("Economy.feeding-price"));
									// On success the player gets a paid message and the command
									// continues to feed them. On failure it stops here and the
									// player is not fed.
									if(r.transactionSuccess()) {
										sender.sendMessage(ChatColor.translateAlternateColorCodes('&', (ConfigManager.getMessagesConfig().getString("prefix") + ConfigManager.getMessagesConfig().getString("Economy.economy-feeding-payed-success-message").replace("%money%", feedingPrice))));
									}else {
										sender.sendMessage(ChatColor.translateAlternateColorCodes('&', (ConfigManager.getMessagesConfig().getString("prefix") + ConfigManager.getMessagesConfig().getString("Economy.economy-feeding-payed-error-message").replace("%money%", feedingPrice))));
										return true;
									}
								}
							}
						}

						// 20 is a full food bar. Only the food level changes, and saturation is
						// left as it was.
						player.setFoodLevel(20);

						if(SuperHeal.plugin.getConfig().getBoolean("Particles.Feeding.enable-particles")) {
							// Eleven points are placed around the player's position, mostly within
							// half a block sideways and 0.25 to 1.1 blocks up. Each point gets 45
							// particles of the configured type.
							Location particle = new Location(player.getWorld(), player.getLocation().getX()+0.4, player.getLocation().getY() + 1.1, player.getLocation().getZ()+0.4);
							Location particle2 = new Location(player.getWorld(), player.getLocation().getX()+-0.4, player.getLocation().getY() + 0.8, player.getLocation().getZ()+0.6);
							Location particle3 = new Location(player.getWorld(), player.getLocation().getX()+0.4, player.getLocation().getY() + 0.95, player.getLocation().getZ()+-0.4);
							Location particle4 = new Location(player.getWorld(), player.getLocation().getX()+-0.4, player.getLocation().getY() + 0.4, player.getLocation().getZ()+-0.4);
							Location particle5 = new Location(player.getWorld(), player.getLocation().getX()+0.5, player.getLocation().getY() + 0.4, player.getLocation().getZ()+0);
							Location particle6 = new Location(player.getWorld(), player.getLocation().getX()+-0.5, player.getLocation().getY() + 0.4, player.getLocation().getZ()+0.25);
							Location particle7 = new Location(player.getWorld(), player.getLocation().getX()+0, player.getLocation().getY() + 0.25, player.getLocation().getZ()+-0.75);
							Location particle8 = new Location(player.getWorld(), player.getLocation().getX()+0, player.getLocation().getY() + 0.25, player.getLocation().getZ()+0.75);
							Location particle9 = new Location(player.getWorld(), player.getLocation().getX()+0, player.getLocation().getY() + 0.6, player.getLocation().getZ()+-0.65);
							// particle14 and particle15 are the same point 1.5 blocks above the
							// player. The optional flame burst uses one and the configured
							// particle always uses the other.
							Location particle14 = new Location(player.getWorld(), player.getLocation().getX()+0, player.getLocation().getY() + 1.5, player.getLocation().getZ()+0);
							Location particle15 = new Location(player.getWorld(), player.getLocation().getX()+0, player.getLocation().getY() + 1.5, player.getLocation().getZ()+0);

							player.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle, 45);
							player.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle2, 45);
							player.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle3, 45);
							player.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle4, 45);
							player.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle5, 45);
							player.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle6, 45);
							player.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle7, 45);
							player.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle8, 45);
							player.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle9, 45);

							// The flame burst is extra to the configured particle type and also
							// needs particles enabled, since it sits inside the same block.
							if(SuperHeal.plugin.getConfig().getBoolean("Particles.Feeding.enable-extra-flame-effect")) {
								player.getWorld().spawnParticle(Particle.FLAME, particle14, 45);
							}

							player.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle15, 45);
						}

							if(SuperHeal.plugin.getConfig().getBoolean("Sounds.Feeding.enable-sound")) {
								// Upper-casing the configured name means the sound can be written
								// in any case. It plays at volume 2 and pitch 2 through
								// Player.playSound, and the same lookup is repeated in the other
								// paths.
								Sound sound = Sound.valueOf(SuperHeal.plugin.getConfig().getString("Sounds.Feeding.sound").toUpperCase());
								player.playSound(player.getLocation(), sound, 2, 2);
							}

							if(PrintModeChat) {
								// An empty configured message turns chat output off for this event
								// while the chat mode stays on.
								if(!ConfigManager.getMessagesConfig().getString("Feeding.feed-self-message").equals("")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', ConfigManager.getMessagesConfig().getString("prefix") + ConfigManager.getMessagesConfig().getString("Feeding.feed-self-message")));
								}
							}

							if(PrintModeTitles) {
								// If BountifulAPI is not available, the player gets the plugin's
								// not-found error instead, with no prefix added.
								if(hooks.setupBountiful()) {
									// Only the subtitle is checked for emptiness, and the title
									// text is sent as written in the config, without &
									// translation.
									if(!ConfigManager.getMessagesConfig().getString("TitleMessages.Feeding.Subtitle.feed-self-message").equals("")) {
									BountifulAPI.sendTitle(player, FadeIn, Stay, FadeOut, ConfigManager.getMessagesConfig().getString("TitleMessages.Feeding.Title.title"), ConfigManager.getMessagesConfig().getString("TitleMessages.Feeding.Subtitle.feed-self-message"));
									}
								}else {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', ConfigManager.getMessagesConfig().getString("Errors.Titles.BountifulAPI-not-found")));
								}
							}

							if(PrintModeAction) {
								if(hooks.setupBountiful()) {
									if(!ConfigManager.getMessagesConfig().getString("ActionMessages.Feeding.feed-self-message").equals("")) {
									// For the action bar, every & is replaced with § by a plain
									// text replace. Any literal ampersand therefore becomes a
									// formatting marker too.
									BountifulAPI.sendActionBar(player, ConfigManager.getMessagesConfig().getString("ActionMessages.Feeding.feed-self-message").replace("&", "§"), Duration);
									}
								}else {
									// With both title and action-bar modes on and BountifulAPI
									// unavailable, the player receives this error twice, once from
									// each block.
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', ConfigManager.getMessagesConfig().getString("Errors.Titles.BountifulAPI-not-found")));
								}
							}

						// The cooldown starts only under the same bypass and enable conditions
						// that were checked before feeding. Players with the bypass permission
						// therefore never get an entry in either map.
						if(!sender.hasPermission("superheal.cooldown.bypass")) {
							if(SuperHeal.plugin.getConfig().getBoolean("Cooldown.Feeding.enable-cooldown")) {
								//Get The cooldown duration from config
								int cooldownTimerConfig = SuperHeal.plugin.getConfig().getInt("Cooldown.Feeding.cooldown");

								// The cooldown check above already returned if an entry existed,
								// so reaching this point means a new countdown starts from the
								// configured value.
								SuperHeal.cooldownTimeFeeding.put(player.getName(), cooldownTimerConfig);
								// The task is stored under the player's name next to the remaining
								// time. It holds on to this Player object, so later messages go to
								// that object and not to a fresh name lookup.
								SuperHeal.cooldownTaskFeeding.put(player.getName(), new BukkitRunnable(){
									@Override
									public void run() {
										// Each run rewrites the stored value one lower.
										SuperHeal.cooldownTimeFeeding.put(player.getName(), SuperHeal.cooldownTimeFeeding.get(player.getName()) - 1);

										// When the count reaches zero (or is below it after a
										// cooldown of 0 or less), both maps drop the player's
										// name before cancel(). Because the cooldown check only tests
										// containsKey, this removal is what lets the player feed
										// again.
										if(SuperHeal.cooldownTimeFeeding.get(player.getName()) <= 0) {
											SuperHeal.cooldownTimeFeeding.remove(player.getName());
											SuperHeal.cooldownTaskFeeding.remove(player.getName());
											// The same key is read as a boolean from the main
											// config and as text from the messages config. Both
											// must allow it for the message to be sent.
											if(SuperHeal.plugin.getConfig().getBoolean("Cooldown.Feeding.cooldown-over-message")) {
												if(!ConfigManager.getMessagesConfig().getString("Cooldown.Feeding.cooldown-over-message").equals("")) {
												// Only the prefix goes through & translation. The
												// body swaps every & for § by a plain text replace,
												// the same way the action-bar message does.
												player.sendMessage(ChatColor.translateAlternateColorCodes('&', ConfigManager.getMessagesConfig().getString("prefix")) + ConfigManager.getMessagesConfig().getString("Cooldown.Feeding.cooldown-over-message").replace("&", "§"));
												}
											}
											// This stops the repeating timer, and the map entries
											// were already removed above.
											cancel();
										}
									}
								});

								// The first run comes 20 ticks after feeding and then one every 20
								// ticks. For example, a cooldown of 3 drops to 2, 1 and then 0,
								// and is removed about three seconds later. A cooldown of 0 still
								// blocks for the one second before the first run lowers it to -1.
								SuperHeal.cooldownTaskFeeding.get(player.getName()).runTaskTimer(SuperHeal.plugin, 20L, 20L);
							}
						}

						return true;

					}else {

						// A player without superheal.feed ends up here, and no world, region,
						// cooldown or economy check is run for them.
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', (ConfigManager.getMessagesConfig().getString("prefix") + ConfigManager.getMessagesConfig().getString("Permissions.feed-self-no-permission"))));
						return true;

					}

				}else {

					// A bare command from the console has no one to feed, so it only returns an
					// error.
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', (ConfigManager.getMessagesConfig().getString("prefix") + ConfigManager.getMessagesConfig().getString("Errors.Console.feed-console-error-message"))));
					return true;

				}

				//Run this command if it's like: /feed [player-name]
			}else if(args.length >= 1) {
				if(sender instanceof Player) {
					Player player = (Player)sender;
					// This name fills %self% in the feed-all broadcast and %player% in the message
					// the target receives.
					String senderName = player.getName();
					//if it's /feed all
					if(args[0].equalsIgnoreCase("all")) {
						// Feeding everyone needs only superheal.feed.all. No world, region,
						// cooldown or economy check runs on this path.
						if(sender.hasPermission("superheal.feed.all")) {
							for(Player p : Bukkit.getOnlinePlayers()) {
								// A player running /feed all feeds everyone online except
								// themselves. The console branch below feeds every online
								// player.
								if(p != sender) {

									// Players fed this way get particles and a sound but no
									// personal message, only the broadcast below.
									p.setFoodLevel(20);
									if(SuperHeal.plugin.getConfig().getBoolean("Particles.Feeding.enable-particles")) {
										Location particle = new Location(p.getWorld(), p.getLocation().getX()+0.4, p.getLocation().getY() + 1.1, p.getLocation().getZ()+0.4);
										Location particle2 = new Location(p.getWorld(), p.getLocation().getX()+-0.4, p.getLocation().getY() + 0.8, p.getLocation().getZ()+0.6);
										Location particle3 = new Location(p.getWorld(), p.getLocation().getX()+0.4, p.getLocation().getY() + 0.95, p.getLocation().getZ()+-0.4);
										Location particle4 = new Location(p.getWorld(), p.getLocation().getX()+-0.4, p.getLocation().getY() + 0.4, p.getLocation().getZ()+-0.4);
										Location particle5 = new Location(p.getWorld(), p.getLocation().getX()+0.5, p.getLocation().getY() + 0.4, p.getLocation().getZ()+0);
										Location particle6 = new Location(p.getWorld(), p.getLocation().getX()+-0.5, p.getLocation().getY() + 0.4, p.getLocation().getZ()+0.25);
										Location particle7 = new Location(p.getWorld(), p.getLocation().getX()+0, p.getLocation().getY() + 0.25, p.getLocation().getZ()+-0.75);
										Location particle8 = new Location(p.getWorld(), p.getLocation().getX()+0, p.getLocation().getY() + 0.25, p.getLocation().getZ()+0.75);
										Location particle9 = new Location(p.getWorld(), p.getLocation().getX()+0, p.getLocation().getY() + 0.6, p.getLocation().getZ()+-0.65);
										Location particle14 = new Location(p.getWorld(), p.getLocation().getX()+0, p.getLocation().getY() + 1.5, p.getLocation().getZ()+0);
										Location particle15 = new Location(p.getWorld(), p.getLocation().getX()+0, p.getLocation().getY() + 1.5, p.getLocation().getZ()+0);

										p.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle, 45);
										p.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle2, 45);
										p.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle3, 45);
										p.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle4, 45);
										p.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle5, 45);
										p.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle6, 45);
										p.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle7, 45);
										p.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle8, 45);
										p.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle9, 45);

										if(SuperHeal.plugin.getConfig().getBoolean("Particles.Feeding.enable-extra-flame-effect")) {
											p.getWorld().spawnParticle(Particle.FLAME, particle14, 45);
										}

										p.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle15, 45);

									}

									if(SuperHeal.plugin.getConfig().getBoolean("Sounds.Feeding.enable-sound")) {
										Sound sound = Sound.valueOf(SuperHeal.plugin.getConfig().getString("Sounds.Feeding.sound").toUpperCase());
										p.playSound(p.getLocation(), sound, 2, 2);
									}
								}
							}
							// The broadcast goes to the whole server and is sent even when no
							// other player was online to be fed.
							Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', (ConfigManager.getMessagesConfig().getString("prefix") + ConfigManager.getMessagesConfig().getString("Feeding.feed-all-broadcast-message").replace("%self%", senderName))));
							return true;
						}else {
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', (ConfigManager.getMessagesConfig().getString("prefix") + ConfigManager.getMessagesConfig().getString("Permissions.feed-all-no-permission"))));
							return true;
						}

						//if it's: /feed <player>
					}else {
						// The target is looked up before the permission check, but it is only used
						// once superheal.feed.others is confirmed.
						Player target = player.getServer().getPlayer(args[0]);
						if(sender.hasPermission("superheal.feed.others")) {

							if(target == null && !args[0].equalsIgnoreCase("all")) {
								// When no online player matches the argument, only the sender is
								// told, and no one is fed.
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', (ConfigManager.getMessagesConfig().getString("prefix") + ConfigManager.getMessagesConfig().getString("Errors.feed-other-player-not-found-error-message"))));
								return true;

							}else {
								// The target may be the sender themself, in which case both
								// messages below reach the same player. Feeding another player
								// skips every gate and starts no cooldown.
								target.setFoodLevel(20);

								if(SuperHeal.plugin.getConfig().getBoolean("Particles.Feeding.enable-particles")) {
									Location particle = new Location(target.getWorld(), target.getLocation().getX()+0.4, target.getLocation().getY() + 1.1, target.getLocation().getZ()+0.4);
									Location particle2 = new Location(target.getWorld(), target.getLocation().getX()+-0.4, target.getLocation().getY() + 0.8, target.getLocation().getZ()+0.6);
									Location particle3 = new Location(target.getWorld(), target.getLocation().getX()+0.4, target.getLocation().getY() + 0.95, target.getLocation().getZ()+-0.4);
									Location particle4 = new Location(target.getWorld(), target.getLocation().getX()+-0.4, target.getLocation().getY() + 0.4, target.getLocation().getZ()+-0.4);
									Location particle5 = new Location(target.getWorld(), target.getLocation().getX()+0.5, target.getLocation().getY() + 0.4, target.getLocation().getZ()+0);
									Location particle6 = new Location(target.getWorld(), target.getLocation().getX()+-0.5, target.getLocation().getY() + 0.4, target.getLocation().getZ()+0.25);
									Location particle7 = new Location(target.getWorld(), target.getLocation().getX()+0, target.getLocation().getY() + 0.25, target.getLocation().getZ()+-0.75);
									Location particle8 = new Location(target.getWorld(), target.getLocation().getX()+0, target.getLocation().getY() + 0.25, target.getLocation().getZ()+0.75);
									Location particle9 = new Location(target.getWorld(), target.getLocation().getX()+0, target.getLocation().getY() + 0.6, target.getLocation().getZ()+-0.65);
									Location particle14 = new Location(target.getWorld(), target.getLocation().getX()+0, target.getLocation().getY() + 1.5, target.getLocation().getZ()+0);
									Location particle15 = new Location(target.getWorld(), target.getLocation().getX()+0, target.getLocation().getY() + 1.5, target.getLocation().getZ()+0);

									target.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle, 45);
									target.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle2, 45);
									target.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle3, 45);
									target.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle4, 45);
									target.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle5, 45);
									target.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle6, 45);
									target.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle7, 45);
									target.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle8, 45);
									target.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle9, 45);

									if(SuperHeal.plugin.getConfig().getBoolean("Particles.Feeding.enable-extra-flame-effect")) {
										target.getWorld().spawnParticle(Particle.FLAME, particle14, 45);
									}

									target.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle15, 45);

								}

								if(SuperHeal.plugin.getConfig().getBoolean("Sounds.Feeding.enable-sound")) {
									Sound sound = Sound.valueOf(SuperHeal.plugin.getConfig().getString("Sounds.Feeding.sound").toUpperCase());
									target.playSound(target.getLocation(), sound, 2, 2);
								}

								// The target learns who fed them through %player%, and the sender
								// gets a separate message naming the target.
								target.sendMessage(ChatColor.translateAlternateColorCodes('&', (ConfigManager.getMessagesConfig().getString("prefix") + ConfigManager.getMessagesConfig().getString("Feeding.feed-other-player-message").replace("%player%", senderName))));
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', (ConfigManager.getMessagesConfig().getString("prefix") + ConfigManager.getMessagesConfig().getString("Feeding.feed-other-player-self-message").replace("%player%", target.getName()))));
								return true;
							}

						}else {
							// Without superheal.feed.others, even an unknown name gets this
							// permission message instead of the not-found error.
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', (ConfigManager.getMessagesConfig().getString("prefix") + ConfigManager.getMessagesConfig().getString("Permissions.feed-others-no-permission"))));
							return true;
						}
					}
					//console's feedback
				}else {

					// The console looks up the target before the "all" check, and the result is
					// only used in the else branch below.
					Player target = sender.getServer().getPlayer(args[0]);

					if(args[0].equalsIgnoreCase("all")) {
						// Unlike the player form, this loop has nothing to exclude and feeds every
						// online player.
						for(Player p : Bukkit.getOnlinePlayers()) {

							p.setFoodLevel(20);
							if(SuperHeal.plugin.getConfig().getBoolean("Particles.Feeding.enable-particles")) {
								Location particle = new Location(p.getWorld(), p.getLocation().getX()+0.4, p.getLocation().getY() + 1.1, p.getLocation().getZ()+0.4);
								Location particle2 = new Location(p.getWorld(), p.getLocation().getX()+-0.4, p.getLocation().getY() + 0.8, p.getLocation().getZ()+0.6);
								Location particle3 = new Location(p.getWorld(), p.getLocation().getX()+0.4, p.getLocation().getY() + 0.95, p.getLocation().getZ()+-0.4);
								Location particle4 = new Location(p.getWorld(), p.getLocation().getX()+-0.4, p.getLocation().getY() + 0.4, p.getLocation().getZ()+-0.4);
								Location particle5 = new Location(p.getWorld(), p.getLocation().getX()+0.5, p.getLocation().getY() + 0.4, p.getLocation().getZ()+0);
								Location particle6 = new Location(p.getWorld(), p.getLocation().getX()+-0.5, p.getLocation().getY() + 0.4, p.getLocation().getZ()+0.25);
								Location particle7 = new Location(p.getWorld(), p.getLocation().getX()+0, p.getLocation().getY() + 0.25, p.getLocation().getZ()+-0.75);
								Location particle8 = new Location(p.getWorld(), p.getLocation().getX()+0, p.getLocation().getY() + 0.25, p.getLocation().getZ()+0.75);
								Location particle9 = new Location(p.getWorld(), p.getLocation().getX()+0, p.getLocation().getY() + 0.6, p.getLocation().getZ()+-0.65);
								Location particle14 = new Location(p.getWorld(), p.getLocation().getX()+0, p.getLocation().getY() + 1.5, p.getLocation().getZ()+0);
								Location particle15 = new Location(p.getWorld(), p.getLocation().getX()+0, p.getLocation().getY() + 1.5, p.getLocation().getZ()+0);

								p.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle, 45);
								p.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle2, 45);
								p.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle3, 45);
								p.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle4, 45);
								p.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle5, 45);
								p.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle6, 45);
								p.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle7, 45);
								p.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle8, 45);
								p.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle9, 45);

								if(SuperHeal.plugin.getConfig().getBoolean("Particles.Feeding.enable-extra-flame-effect")) {
									p.getWorld().spawnParticle(Particle.FLAME, particle14, 45);
								}

								p.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle15, 45);

							}

							if(SuperHeal.plugin.getConfig().getBoolean("Sounds.Feeding.enable-sound")) {
								Sound sound = Sound.valueOf(SuperHeal.plugin.getConfig().getString("Sounds.Feeding.sound").toUpperCase());
								p.playSound(p.getLocation(), sound, 2, 2);
							}

						}
						// The console broadcast has no placeholders, so it does not name who ran
						// the command.
						Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', (ConfigManager.getMessagesConfig().getString("prefix") + ConfigManager.getMessagesConfig().getString("Feeding.Console.feed-all-console-broadcast-message"))));
						return true;
					}else {
						if(target == null && !args[0].equalsIgnoreCase("all")) {

							// No player is fed, and the console only gets the not-found error.
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', (ConfigManager.getMessagesConfig().getString("prefix") + ConfigManager.getMessagesConfig().getString("Errors.feed-other-player-not-found-error-message"))));
							return true;

						}else {

							target.setFoodLevel(20);

							if(SuperHeal.plugin.getConfig().getBoolean("Particles.Feeding.enable-particles")) {
								Location particle = new Location(target.getWorld(), target.getLocation().getX()+0.4, target.getLocation().getY() + 1.1, target.getLocation().getZ()+0.4);
								Location particle2 = new Location(target.getWorld(), target.getLocation().getX()+-0.4, target.getLocation().getY() + 0.8, target.getLocation().getZ()+0.6);
								Location particle3 = new Location(target.getWorld(), target.getLocation().getX()+0.4, target.getLocation().getY() + 0.95, target.getLocation().getZ()+-0.4);
								Location particle4 = new Location(target.getWorld(), target.getLocation().getX()+-0.4, target.getLocation().getY() + 0.4, target.getLocation().getZ()+-0.4);
								Location particle5 = new Location(target.getWorld(), target.getLocation().getX()+0.5, target.getLocation().getY() + 0.4, target.getLocation().getZ()+0);
								Location particle6 = new Location(target.getWorld(), target.getLocation().getX()+-0.5, target.getLocation().getY() + 0.4, target.getLocation().getZ()+0.25);
								Location particle7 = new Location(target.getWorld(), target.getLocation().getX()+0, target.getLocation().getY() + 0.25, target.getLocation().getZ()+-0.75);
								Location particle8 = new Location(target.getWorld(), target.getLocation().getX()+0, target.getLocation().getY() + 0.25, target.getLocation().getZ()+0.75);
								Location particle9 = new Location(target.getWorld(), target.getLocation().getX()+0, target.getLocation().getY() + 0.6, target.getLocation().getZ()+-0.65);
								Location particle14 = new Location(target.getWorld(), target.getLocation().getX()+0, target.getLocation().getY() + 1.5, target.getLocation().getZ()+0);
								Location particle15 = new Location(target.getWorld(), target.getLocation().getX()+0, target.getLocation().getY() + 1.5, target.getLocation().getZ()+0);

								target.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle, 45);
								target.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle2, 45);
								target.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle3, 45);
								target.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle4, 45);
								target.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle5, 45);
								target.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle6, 45);
								target.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle7, 45);
								target.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle8, 45);
								target.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle9, 45);

								if(SuperHeal.plugin.getConfig().getBoolean("Particles.Feeding.enable-extra-flame-effect")) {
									target.getWorld().spawnParticle(Particle.FLAME, particle14, 45);
								}

								target.getWorld().spawnParticle(Particle.valueOf(particlesConfig), particle15, 45);

							}

							if(SuperHeal.plugin.getConfig().getBoolean("Sounds.Feeding.enable-sound")) {
								Sound sound = Sound.valueOf(SuperHeal.plugin.getConfig().getString("Sounds.Feeding.sound").toUpperCase());
								target.playSound(target.getLocation(), sound, 2, 2);
							}

							//Console feedback
							target.sendMessage(ChatColor.translateAlternateColorCodes('&', (ConfigManager.getMessagesConfig().getString("prefix") + ConfigManager.getMessagesConfig().getString("Feeding.Console.feed-other-player-console-message"))));
							// The console is sent the same confirmation text that players receive,
							// with %player% set to the target's name.
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', (ConfigManager.getMessagesConfig().getString("prefix") + ConfigManager.getMessagesConfig().getString("Feeding.feed-other-player-self-message").replace("%player%", target.getName()))));
							return true;
						}
					}

				}

			}

		}

		// This is reached only when the command name is not the feed command, and it still returns
		// true.
		return true;
	}

}
