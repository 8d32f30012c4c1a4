/*
 * Loads and holds the plugin's three extra YAML files (messages.yml, signs.yml, items.yml), which
 * sit next to config.yml in the plugin data folder, and shares each parsed file through static
 * fields and getters. createFiles() copies any missing bundled default into the data folder and
 * parses all three files. It must run before reload(), which re-reads the files through the File
 * fields that createFiles() sets. reload() and the regen methods compare each file's version key
 * with the constants here, move an outdated file to a *_old.yml name and write a fresh default.
 * Every member reads SuperHeal.plugin, so that field must be set before this class is first used.
 */
package Torretro.SuperHeal.Configuration;

import Torretro.SuperHeal.SuperHeal;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class ConfigManager
{

	/**
	 * Parsed contents shared across the plugin; null until createFiles() runs, and replaced with a
	 * new object on every createFiles() or reload().
	 */
	public static FileConfiguration messagesCfg;

	public static FileConfiguration signsCfg;
  
	public static FileConfiguration itemsCfg;

	/**
	 * File handles set only by createFiles(); reload() reads through them, so it depends on
	 * createFiles() having run first.
	 */
	public static File messages;

	public static File signs;

	public static File items;

  	/**
  	 * Read once when this class is initialized, so SuperHeal.plugin must already be set, and later
  	 * edits to config.yml picked up by reload() do not change this value.
  	 */
  	static double MaximumHealth = SuperHeal.plugin.getConfig().getDouble("Options.Maximum-Health");

  	/**
  	 * Expected values of each file's *-version key; a file whose key differs counts as outdated,
  	 * including a missing key, which getInt reads as 0.
  	 */
  	public static int messagesVersion = 4;
    public static int configVersion = 4;
  	public static int signsVersion = 1;
  	public static int itemsVersion = 1;

  public static FileConfiguration getMessagesConfig()
  {
    return messagesCfg;
  }
  
  public static FileConfiguration getSignsConfig()
  {
    return signsCfg;
  }
  
  public static FileConfiguration getItemsConfig()
  {
    return itemsCfg;
  }

  public static void createFiles()
  {
    messages = new File(SuperHeal.plugin.getDataFolder(), "messages.yml");
    signs = new File(SuperHeal.plugin.getDataFolder(), "signs.yml");
    items = new File(SuperHeal.plugin.getDataFolder(), "items.yml");
    // The bundled default is copied only when the file is absent, so a user's edited file is kept;
    // the false argument tells saveResource not to overwrite.
    if (!messages.exists())
    {
      messages.getParentFile().mkdirs();
      SuperHeal.plugin.saveResource("messages.yml", false);
    }
    messagesCfg = new YamlConfiguration();
    try
    {
      messagesCfg.load(messages);
    }
    catch (IOException | InvalidConfigurationException e)
    {
      // A read or YAML syntax failure is only logged. messagesCfg then stays an empty
      // configuration, so lookups return defaults and the version key reads as 0.
      e.printStackTrace();
    } 
    if (!signs.exists())
    {
      signs.getParentFile().mkdirs();
      SuperHeal.plugin.saveResource("signs.yml", false);
    } 
    signsCfg = new YamlConfiguration();
    try
    {
      signsCfg.load(signs);
    }
    catch (IOException | InvalidConfigurationException e)
    {
      e.printStackTrace();
    } 
    if (!items.exists())
    {
      items.getParentFile().mkdirs();
      SuperHeal.plugin.saveResource("items.yml", false);
    } 
    itemsCfg = new YamlConfiguration();
    try
    {
      itemsCfg.load(items);
    }
    catch (IOException | InvalidConfigurationException e)
    {
      e.printStackTrace();
    } 
  }

  //Moves config.yml aside as config_old.yml and writes a fresh default.
  public static void regenFilesConfig()
	{
		Path f = SuperHeal.plugin.getDataFolder().toPath().resolve("config.yml");
		Path rF = SuperHeal.plugin.getDataFolder().toPath().resolve("config_old.yml");
	    try
	    {
	      // REPLACE_EXISTING overwrites any config_old.yml left by an earlier regeneration, so
	      // only the latest outdated copy is kept.
	      Files.move(f, rF, StandardCopyOption.REPLACE_EXISTING);
	    }
	    catch (IOException e)
	    {
	      e.printStackTrace();
	      Bukkit.getServer().getConsoleSender()
				.sendMessage(ChatColor.translateAlternateColorCodes('&',
						"&4[!] ERROR: Unable to rename config.yml!"));
	    } 
	    // saveDefaultConfig only writes when config.yml is absent. If the move failed, the
	    // outdated file stays in place. Either way the plugin then reads what is on disk.
	    SuperHeal.plugin.saveDefaultConfig();
	    SuperHeal.plugin.reloadConfig();
	}
  //Moves messages.yml aside as messages_old.yml and regenerates the files.
  public static void regenFilesMessages()
	{
		Path f = SuperHeal.plugin.getDataFolder().toPath().resolve("messages.yml");
		Path rF = SuperHeal.plugin.getDataFolder().toPath().resolve("messages_old.yml");
	    try
	    {
	      Files.move(f, rF, StandardCopyOption.REPLACE_EXISTING);
	    }
	    catch (IOException e)
	    {
	      e.printStackTrace();
	      Bukkit.getServer().getConsoleSender()
				.sendMessage(ChatColor.translateAlternateColorCodes('&',
						"&4[!] ERROR: Unable to rename messages.yml!"));
	    } 
	    // With messages.yml moved away, createFiles() finds it missing and writes the bundled
	    // default; it also reloads signs.yml and items.yml. If the move failed, the outdated file
	    // is simply parsed again.
	    createFiles();
	}

	  //Moves signs.yml aside as signs_old.yml and regenerates the files.
	  public static void regenFilesSigns()
		{
			Path f = SuperHeal.plugin.getDataFolder().toPath().resolve("signs.yml");
			Path rF = SuperHeal.plugin.getDataFolder().toPath().resolve("signs_old.yml");
		    try
		    {
		      // Same move-then-regenerate steps as for messages.yml; a failed move leaves
		      // signs.yml in place to be parsed again.
		      Files.move(f, rF, StandardCopyOption.REPLACE_EXISTING);
		    }
		    catch (IOException e)
		    {
		      e.printStackTrace();
		      Bukkit.getServer().getConsoleSender()
					.sendMessage(ChatColor.translateAlternateColorCodes('&',
							"&4[!] ERROR: Unable to rename signs.yml!"));
		    } 
		    createFiles();
		}
	  //Moves items.yml aside as items_old.yml and regenerates the files.
	  public static void regenFilesItems()
		{
			Path f = SuperHeal.plugin.getDataFolder().toPath().resolve("items.yml");
			Path rF = SuperHeal.plugin.getDataFolder().toPath().resolve("items_old.yml");
		    try
		    {
		      // Same pattern for items.yml; createFiles() below rewrites the default only if this
		      // move succeeded.
		      Files.move(f, rF, StandardCopyOption.REPLACE_EXISTING);
		    }
		    catch (IOException e)
		    {
		      e.printStackTrace();
		      Bukkit.getServer().getConsoleSender()
					.sendMessage(ChatColor.translateAlternateColorCodes('&',
							"&4[!] ERROR: Unable to rename items.yml!"));
		    } 
		    createFiles();
		}

  public static void reload()
  {
    SuperHeal.plugin.saveDefaultConfig();
    SuperHeal.plugin.reloadConfig();
    // Reuses the File handles from createFiles(); unlike createFiles(), this does not copy missing
    // defaults for these three files.
    messagesCfg = YamlConfiguration.loadConfiguration(messages);
    signsCfg = YamlConfiguration.loadConfiguration(signs);
    itemsCfg = YamlConfiguration.loadConfiguration(items);
	// Unlike loadConfigManager() in SuperHeal, a missing key (read as 0) also triggers
	// regeneration here. For example, config-version 3 differs from 4, so config.yml becomes
	// config_old.yml and the default is written and reloaded.
	if (SuperHeal.plugin.getConfig().getInt("config-version") != configVersion)
	{
		Bukkit.getServer().getConsoleSender()
				.sendMessage(ChatColor.translateAlternateColorCodes('&',
						"&4WARNING! Looks like you are using an outdated config.yml, "
								+ "old config.yml was rename config_old.yml "
								+ "and a new updated config.yml has been regenerated!"));
		regenFilesConfig();
	}

	if (getMessagesConfig().getInt("messages-version") != messagesVersion)
	{
		Bukkit.getServer().getConsoleSender()
				.sendMessage(ChatColor.translateAlternateColorCodes('&',
						"&4WARNING! Looks like you are using an outdated messages.yml, "
								+ "old messages.yml was rename messages_old.yml "
								+ "and a new updated messages.yml has been regenerated!"));
		regenFilesMessages();
	}

	if (getSignsConfig().getInt("signs-version") != signsVersion)
	{
		Bukkit.getServer().getConsoleSender()
				.sendMessage(ChatColor.translateAlternateColorCodes('&',
						"&4WARNING! Looks like you are using an outdated signs.yml, "
								+ "old signs.yml was rename signs_old.yml "
								+ "and a new updated signs.yml has been regenerated!"));
		regenFilesSigns();
	}

	if (getItemsConfig().getInt("items-version") != itemsVersion)
	{
		Bukkit.getServer().getConsoleSender()
			.sendMessage(ChatColor.translateAlternateColorCodes('&',
				"&4WARNING! Looks like you are using an outdated items.yml, "
									+ "old items.yml was rename items_old.yml "
									+ "and a new updated items.yml has been regenerated!"));
		regenFilesItems();
	}

	// A value of 20 changes nothing; any other configured value applies only to players online at
	// reload time. For example, Options.Maximum-Health 40 gives each online player a maximum of
	// 40.
	if (MaximumHealth != 20)
	{
		for (Player p : Bukkit.getOnlinePlayers())
		{
			p.setMaxHealth(MaximumHealth);
		}
	}
  }
}
