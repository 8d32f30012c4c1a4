package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;

/**
 * Stand-in for Bukkit's FileConfiguration: values read by dotted paths. A missing value falls back
 * to the defaults, if any, and then to null, 0, 0.0, false or an empty list.
 */
public abstract class FileConfiguration
{
	protected Map<?, ?> root = new LinkedHashMap<Object, Object>();
	private FileConfiguration defaults;

	public abstract void load(Reader reader) throws IOException, InvalidConfigurationException;

	public void load(File file) throws IOException, InvalidConfigurationException
	{
		try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))
		{
			load(reader);
		}
	}

	public void setDefaults(FileConfiguration defaults)
	{
		this.defaults = defaults;
	}

	public Object get(String path)
	{
		Object value = root;
		for (String key : path.split("\\."))
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public String getString(String path)
	{
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path)
	{
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String path)
	{
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public boolean getBoolean(String path)
	{
		return Boolean.TRUE.equals(get(path));
	}

	public List<String> getStringList(String path)
	{
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		// Every item becomes text here, a null or a map too, whereas Bukkit keeps only strings,
		// numbers, booleans and characters.
		if (value instanceof List)
			for (Object item : (List<?>) value)
				list.add(String.valueOf(item));
		return list;
	}
}
