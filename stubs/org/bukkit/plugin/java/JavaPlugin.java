package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Stand-in for Bukkit's JavaPlugin and its loader: the description, data folder and server are
 * set before the main class's own fields, and config.yml falls back to the one in the jar.
 */
public abstract class JavaPlugin implements Plugin
{
	private static PluginDescriptionFile loadingDescription;
	private static File loadingDataFolder;

	private final PluginDescriptionFile description = loadingDescription;
	private final File dataFolder = loadingDataFolder;
	private final Server server = Bukkit.getServer();
	private FileConfiguration config;

	/** Builds the main class that plugin.yml names and registers its commands on the server. */
	public static JavaPlugin load(PluginDescriptionFile description, File dataFolder) throws ReflectiveOperationException
	{
		loadingDescription = description;
		loadingDataFolder = dataFolder;
		for (String command : description.getCommands().keySet())
			Bukkit.getServer().commands.put(command, new PluginCommand(command));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		Bukkit.getServer().getPluginManager().addPlugin(description.getName(), plugin);
		return plugin;
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args)
	{
		return null;
	}

	public PluginDescriptionFile getDescription()
	{
		return description;
	}

	public File getDataFolder()
	{
		return dataFolder;
	}

	public Server getServer()
	{
		return server;
	}

	/** Null for a command that plugin.yml does not declare. */
	public PluginCommand getCommand(String name)
	{
		return server.commands.get(name);
	}

	public FileConfiguration getConfig()
	{
		if (config == null)
			reloadConfig();
		return config;
	}

	public void reloadConfig()
	{
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		YamlConfiguration defaults = new YamlConfiguration();
		try (InputStream stream = getResource("config.yml"))
		{
			defaults.load(new InputStreamReader(stream, StandardCharsets.UTF_8));
		}
		catch (IOException | InvalidConfigurationException e)
		{
			e.printStackTrace();
		}
		config.setDefaults(defaults);
	}

	public void saveDefaultConfig()
	{
		if (!new File(dataFolder, "config.yml").exists())
			saveResource("config.yml", false);
	}

	/** Copies a resource of the jar into the data folder; an existing file stays unless replace. */
	public void saveResource(String resourcePath, boolean replace)
	{
		File file = new File(dataFolder, resourcePath);
		if (file.exists() && !replace)
			return;
		try (InputStream stream = getResource(resourcePath))
		{
			Files.createDirectories(dataFolder.toPath());
			Files.copy(stream, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	public InputStream getResource(String filename)
	{
		return getClass().getClassLoader().getResourceAsStream(filename);
	}
}
