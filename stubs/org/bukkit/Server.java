package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Stand-in for the Minecraft server (the host program): online players, worlds, the plug-in's
 * commands, the plug-in and services managers and a tick scheduler. What players and the console
 * receive is printed with their name.
 */
public class Server
{
	public final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	public final List<BukkitRunnable> tasks = new ArrayList<BukkitRunnable>();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Map<String, World> worlds = new HashMap<String, World>();
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final CommandSender console = new CommandSender(this, "CONSOLE");

	public Server()
	{
		console.op = true;
	}

	public void print(String name, String text)
	{
		System.out.println(name + ": " + ChatColor.stripColor(text));
	}

	public CommandSender getConsoleSender()
	{
		return console;
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public ServicesManager getServicesManager()
	{
		return servicesManager;
	}

	public World getWorld(String name)
	{
		if (!worlds.containsKey(name))
			worlds.put(name, new World(this, name));
		return worlds.get(name);
	}

	public Collection<Player> getOnlinePlayers()
	{
		return new ArrayList<Player>(players.values());
	}

	/** The player of that name, ignoring case, or else the only one whose name starts so. */
	public Player getPlayer(String name)
	{
		if (players.containsKey(name.toLowerCase()))
			return players.get(name.toLowerCase());
		Player found = null;
		for (Player player : players.values())
		{
			if (player.getName().toLowerCase().startsWith(name.toLowerCase()))
			{
				if (found != null)
					return null;
				found = player;
			}
		}
		return found;
	}

	public void broadcastMessage(String message)
	{
		for (Player player : getOnlinePlayers())
			player.sendMessage(message);
		console.sendMessage(message);
	}

	public void join(Player player)
	{
		players.put(player.getName().toLowerCase(), player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
	}

	/** Runs a command line such as "heal player1" for the sender; an unknown command is answered. */
	public boolean dispatchCommand(CommandSender sender, String commandLine)
	{
		String[] words = commandLine.trim().replaceFirst("^/", "").split("\\s+");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null || command.getExecutor() == null)
		{
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** One server tick: each scheduled task that is due runs. */
	public void tick()
	{
		for (BukkitRunnable task : new ArrayList<BukkitRunnable>(tasks))
			if (tasks.contains(task))
				task.tick();
	}
}
