package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/** Stand-in for Bukkit's YamlConfiguration: the file is parsed by SnakeYAML. */
public class YamlConfiguration extends FileConfiguration
{
	@Override
	public void load(Reader reader) throws IOException, InvalidConfigurationException
	{
		Object loaded;
		try
		{
			loaded = new Yaml().load(reader);
		}
		catch (YAMLException e)
		{
			throw new InvalidConfigurationException(e.getMessage());
		}
		if (loaded != null && !(loaded instanceof Map))
			throw new InvalidConfigurationException("Top level is not a Map.");
		root = loaded == null ? new LinkedHashMap<Object, Object>() : (Map<?, ?>) loaded;
	}

	/** An unreadable file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file)
	{
		YamlConfiguration configuration = new YamlConfiguration();
		try
		{
			configuration.load(file);
		}
		catch (InvalidConfigurationException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			// A missing file is an empty configuration, as on the server.
		}
		return configuration;
	}
}
