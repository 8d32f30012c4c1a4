/*
 * Plugin entry point. onEnable() sets the shared static plugin reference, brings the configuration
 * files up to date, binds the heal, feed and sub-command executors, and registers the event
 * listeners, including this class for player joins. When enabled in config, it asks the Updater
 * whether a newer release exists and records the answer in the static update flag that the join
 * handler reads. It also creates the static cooldown maps and reports which optional hooks are
 * available. onDisable() clears the static reference.
 */
package Torretro.SuperHeal;

import Torretro.SuperHeal.Commands.Feed;
import Torretro.SuperHeal.Commands.Heal;
import Torretro.SuperHeal.Commands.SubCommands;
import Torretro.SuperHeal.Configuration.ConfigManager;
import Torretro.SuperHeal.Events.CandyEvent;
import Torretro.SuperHeal.Events.DeathEvent;
import Torretro.SuperHeal.Events.LevelUpEvent;
import Torretro.SuperHeal.Events.SignsEvent;
import Torretro.SuperHeal.Hooks.HooksManager;
import Torretro.SuperHeal.Items.Recipes;

import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class SuperHeal extends JavaPlugin implements org.bukkit.command.TabCompleter, org.bukkit.event.Listener
{
	/**
	 * Static handle that other classes use to reach the plugin; it is set in onEnable() and
	 * cleared in onDisable(), so it is null outside that window.
	 */
	public static SuperHeal plugin;
	/**
	 * Set only when the update check finds a newer version; onPlayerJoinEvent reads it to decide
	 * whether to notify.
	 */
	public static boolean update = false;

	double MaximumHealth = getConfig().getDouble("Options.Maximum-Health");

	private Heal HEAL = new Heal();
	private Feed FEED = new Feed();
	private SubCommands SUBS = new SubCommands();
	private HooksManager hooks = new HooksManager();
	private Recipes recipes = new Recipes();

	/**
	 * saveDefaultConfig() runs first so config-version can be read even on a fresh install. Only
	 * config.yml and messages.yml are version-checked here; signs.yml and items.yml are checked in
	 * ConfigManager.reload().
	 */
	public void loadConfigManager()
	{
		saveDefaultConfig();
		if (getConfig().getInt("config-version") != ConfigManager.configVersion)
		{
			Bukkit.getServer().getConsoleSender()
					.sendMessage(ChatColor.translateAlternateColorCodes('&',
							"&4WARNING! Looks like you are using an outdated &cconfig.yml&4, "
									+ "old &cconfig.yml&4 was rename &cconfig_old.yml&4 "
									+ "and a new updated &cconfig.yml&4 has been regenerated!"));
			ConfigManager.regenFilesConfig();
		}
		// createFiles() must run before the messages check because it is what loads messagesCfg.
		// The check skips a version of 0, which a missing key or an unreadable file gives: 3
		// triggers regeneration, while 4 or 0 do not.
		ConfigManager.createFiles();
		//messages.yml
		if (ConfigManager.getMessagesConfig().getInt("messages-version") != ConfigManager.messagesVersion &&
				ConfigManager.getMessagesConfig().getInt("messages-version") != 0)
		{
			Bukkit.getServer().getConsoleSender()
					.sendMessage(ChatColor.translateAlternateColorCodes('&',
							"&4WARNING! Looks like you are using an outdated &cmessages.yml&4, "
									+ "old &cmessages.yml&4 was rename &cmessages_old.yml&4 "
									+ "and a new updated &cmessages.yml&4 has been regenerated!"));
			ConfigManager.regenFilesMessages();
		}
	}

	public void onEnable()
	{
		getServer().getConsoleSender()
				.sendMessage(ChatColor.translateAlternateColorCodes('&',
						"\n" + "&b        _____                           &c _   _               _ \r\n"
								+ "&b       /  ___|                          &c| | | |             | |\r\n"
								+ "&b       \\ `--.  _   _  _ __    ___  _ __ &c| |_| |  ___   __ _ | |\r\n"
								+ "&b        `--. \\| | | || '_ \\  / _ \\| '__|&c|  _  | / _ \\ / _` || |\r\n"
								+ "&b       /\\__/ /| |_| || |_) ||  __/| |   &c| | | ||  __/| (_| || |\r\n"
								+ "&b       \\____/  \\__,_|| .__/  \\___||_|   &c\\_| |_/ \\___| \\__,_||_|\r\n"
								+ "&b                     | |                                       \r\n"
								+ "&b                     |_|                                       \n"));

		new MetricsLite(this);
		// Must be assigned before loadConfigManager(), because ConfigManager reads
		// SuperHeal.plugin both in its methods and in its static field initializer.
		plugin = this;
		loadConfigManager();
		// Command names come from fields on each executor, so they must match commands declared in
		// plugin.yml or getCommand returns null.
		getCommand(SUBS.cmdSHeal).setExecutor(SUBS);
		getCommand(HEAL.cmdHeal).setExecutor(HEAL);
		getCommand(FEED.cmdFeed).setExecutor(FEED);
		// Registers this class so that onPlayerJoinEvent receives join events.
		getServer().getPluginManager().registerEvents(this, this);
		getServer().getPluginManager().registerEvents(new SignsEvent(), this);
		getServer().getPluginManager().registerEvents(new LevelUpEvent(), this);
		getServer().getPluginManager().registerEvents(new DeathEvent(), this);
		getServer().getPluginManager().registerEvents(new CandyEvent(), this);
		// Any exception from the check is caught below and only logged, which leaves update false.
		if (getConfig().getBoolean("Updater.check-for-updates"))
		{
			Updater updater = new Updater(this, 55588);
			try
			{
				if (updater.checkForUpdates())
				{
					getServer().getConsoleSender()
							.sendMessage(ChatColor.translateAlternateColorCodes('&',
									"\n" + "         &4=-=-=-=-=-=-=-=-=--=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=\n"
											+ "         &4|                       &b&lUpdater&f:                       &4|\n"
											+ "         &4| &cYou are using an older version of SuperHeal! &4[&d"
											+ getDescription().getVersion() + "&4] &4|\n"
											+ "         &4| &aDownload the newest version &2[&b"
											+ Updater.getLatestVersion() + "&2] &ahere&f:            &4|\n"
											+ "         &4| &bhttps://dl.example/sh1                               &4|\n"
											+ "         &4=-=-=-=-=-=-=-=-=--=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-="));
					update = true;
				}
				else
				{
					getServer().getConsoleSender()
							.sendMessage(ChatColor.translateAlternateColorCodes('&',
									"\n"
											+ "         &4=-=-=-=-=-=-=-=-=--=-=-=-=-=-=-=-=-=-=-=-=-=\n"
											+ "         &4|               &b&lUpdater&f:                   &4|\n"
											+ "         &4| &aYou are using the latest version &2[&b"
											+ Updater.getLatestVersion() + "&2] &4|\n"
											+ "         &4=-=-=-=-=-=-=-=-=--=-=-=-=-=-=-=-=-=-=-=-=-="));
				}
			}
			catch (Exception e)
			{
				getServer().getConsoleSender()
						.sendMessage(ChatColor.translateAlternateColorCodes('&',
								"&4&l[!]&r &cCould not check for updates! Error&f:"));
				e.printStackTrace();
			}
		}

		// Recreated on each enable, which discards earlier cooldown state; each String key maps to
		// a time value in one map and to its scheduled task in the other.
		cooldownTimeHealing = new HashMap<String, Integer>();
		cooldownTaskHealing = new HashMap<String, BukkitRunnable>();
		cooldownTimeFeeding = new HashMap<String, Integer>();
		cooldownTaskFeeding = new HashMap<String, BukkitRunnable>();

		// The results of these first calls are discarded; the checks below call setupBountiful()
		// and setupEconomy() again to choose which console message to print.
		hooks.setupBountiful();
		hooks.setupEconomy();
		hooks.getWorldGuard();

		if (!hooks.setupBountiful())
		{
			getServer().getConsoleSender()
					.sendMessage(ChatColor.translateAlternateColorCodes('&',
							"&7[&b&lSuper&c&lHeal&7&r]"  + " &cNo BountifulAPI dependency found! You can't use Titles & Action Messages."));
		}
		else if (hooks.setupBountiful())
		{
			getServer().getConsoleSender()
					.sendMessage(ChatColor.translateAlternateColorCodes('&',
							"&7[&b&lSuper&c&lHeal&7&r]"  + " &aBountifulAPI dependency found! Hooked to BountifulAPI!"));
		}
		// Both the Vault-missing and the Vault-found branch print the enabled line and return, so
		// the message appears whatever the economy result is.
		if (!hooks.setupEconomy())
		{
			getServer().getConsoleSender()
					.sendMessage(ChatColor.translateAlternateColorCodes('&',
							"&7[&b&lSuper&c&lHeal&7&r]"  + " &cNo Vault dependency found! You can't use the Economy features."));
			getServer().getConsoleSender().sendMessage("");
			getServer().getConsoleSender()
					.sendMessage(ChatColor.translateAlternateColorCodes('&',
							"&7[&b&lSuper&c&lHeal&7&r]"  + " &aPlugin Enabled successfully!"));
			return;
		}
		else if (hooks.setupEconomy())
		{
			getServer().getConsoleSender()
					.sendMessage(ChatColor.translateAlternateColorCodes('&',
							"&7[&b&lSuper&c&lHeal&7&r]"  + " &aVault dependency found! Hooked to Vault!"));
			getServer().getConsoleSender().sendMessage("");
			getServer().getConsoleSender()
					.sendMessage(ChatColor.translateAlternateColorCodes('&',
							"&7[&b&lSuper&c&lHeal&7&r]"  + " &aPlugin Enabled successfully!"));
			return;
		}
	}
	public void onDisable()
	{
		// Clears the static handle, so later access through SuperHeal.plugin sees null.
		plugin = null;
		getServer().getConsoleSender()
				.sendMessage(ChatColor.translateAlternateColorCodes('&',
						"&7[&b&lSuper&c&lHeal&7&r] &cPlugin Disabled!"));
	}

	/**
	 * Static cooldown maps, null until onEnable() creates them.
	 */
	public static HashMap<String, Integer> cooldownTimeHealing;
	public static HashMap<String, BukkitRunnable> cooldownTaskHealing;

	public static HashMap<String, Integer> cooldownTimeFeeding;
	public static HashMap<String, BukkitRunnable>  cooldownTaskFeeding;

	/**
	 * HIGHEST priority makes this handler run after lower-priority join handlers.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerJoinEvent(PlayerJoinEvent event)
	{
		Player player = event.getPlayer();

		// The notification needs both updater options on, the superheal.update.notification
		// permission and a positive update check from this enable.
		if (getConfig().getBoolean("Updater.check-for-updates") && getConfig().getBoolean("Updater.update-notification-on-join"))
		{
			if (player.hasPermission("superheal.update.notification") && update == true)
			{

				// Each configured line is colour-translated first; then %version% is replaced with
				// the running version and %latest% with the version the Updater reported.
				List<String> updateNotificationJoinMessage = ConfigManager.getMessagesConfig()
						.getStringList("Updater.update-notification-on-join");

				for (String updateNotificationJoin : updateNotificationJoinMessage)
					player.sendMessage(ChatColor
							.translateAlternateColorCodes('&', updateNotificationJoin)
							.replace("%version%", getDescription().getVersion())
							.replace("%latest%", Updater.getLatestVersion()));
			}
		}

		// Either the specific permission or superheal.join.heal grants each effect. Health is set
		// to the player's current maximum, which may be the Maximum-Health value applied by
		// ConfigManager.reload().
		if (getConfig().getBoolean("Options.full-health-on-join") && (player.hasPermission("superheal.join.health") || player.hasPermission("superheal.join.heal")))
			player.setHealth(player.getMaxHealth());
		// 20 is the full food bar.
		if (getConfig().getBoolean("Options.full-saturation-on-join") && (player.hasPermission("superheal.join.food") || player.hasPermission("superheal.join.heal")))
			player.setFoodLevel(20);

	}
}
