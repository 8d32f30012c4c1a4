package Torretro.SuperHeal;

import host.Console;
import host.UpdateServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

/** Loads the plug-in from plugin.yml into the console's server, as the start does. */
abstract class Fixture
{
	/** Answers the plug-in's own version, so no start asks the public update address. */
	static HttpServer sameVersion;

	@TempDir
	File folder;
	Console console;

	@BeforeEach
	void pointUpdaterHere() throws IOException
	{
		if (sameVersion == null)
			sameVersion = UpdateServer.start(Console.description().getVersion());
		System.setProperty("superheal.update-url", UpdateServer.url(sameVersion));
		SuperHeal.update = false;
	}

	Console start(boolean standIns, String... lines) throws Exception
	{
		console = new Console(folder, standIns);
		run(lines);
		return console;
	}

	void run(String... lines)
	{
		for (String line : lines)
			console.run(line);
	}

	Player player(String name)
	{
		return console.player(name);
	}

	/** Everything the sender received since the last call, without colours. */
	static String said(CommandSender sender)
	{
		String text = ChatColor.stripColor(String.join("\n", sender.received));
		sender.received.clear();
		return text;
	}

	String consoleSaid()
	{
		return said(console.server.getConsoleSender());
	}

	Path file(String name)
	{
		return folder.toPath().resolve(name);
	}

	/** Writes config.yml before start; keys it lacks come from the bundled one. */
	void config(String yaml) throws IOException
	{
		write("config.yml", "config-version: 4\n" + yaml);
	}

	void write(String name, String text) throws IOException
	{
		Files.write(file(name), text.getBytes(StandardCharsets.UTF_8));
	}

	String read(String name) throws IOException
	{
		return new String(Files.readAllBytes(file(name)), StandardCharsets.UTF_8);
	}
}
