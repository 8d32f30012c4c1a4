package Torretro.SuperHeal;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Asks the update server for the latest version of the resource. The server's address is the
 * system property superheal.update-url, followed by the resource id.
 */
public class Updater
{
	private static String latestVersion;

	private final JavaPlugin plugin;
	private final int resourceId;

	public Updater(JavaPlugin plugin, int resourceId)
	{
		this.plugin = plugin;
		this.resourceId = resourceId;
	}

	/**
	 * True only when the latest version is newer than plugin.yml's. Versions are compared part by
	 * part as numbers, so 1.10 is newer than 1.9.
	 */
	public boolean checkForUpdates() throws IOException
	{
		URLConnection connection = new URL(System.getProperty("superheal.update-url",
				"https://api.spigotmc.org/legacy/update.php?resource=") + resourceId).openConnection();
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)))
		{
			latestVersion = reader.readLine().trim();
		}
		String[] latest = latestVersion.split("\\.");
		String[] current = plugin.getDescription().getVersion().split("\\.");
		for (int i = 0; i < Math.max(latest.length, current.length); i++)
		{
			int latestPart = i < latest.length ? Integer.parseInt(latest[i]) : 0;
			int currentPart = i < current.length ? Integer.parseInt(current[i]) : 0;
			if (latestPart != currentPart)
				return latestPart > currentPart;
		}
		return false;
	}

	public static String getLatestVersion()
	{
		return latestVersion;
	}
}
