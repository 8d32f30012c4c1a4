package org.bukkit.command;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Server;

/**
 * Stand-in for Bukkit's CommandSender, the console or a player: a name, permissions (an operator
 * has them all) and the messages it received, which are printed too.
 */
public class CommandSender
{
	public final List<String> received = new ArrayList<String>();
	public final Set<String> permissions = new HashSet<String>();
	public boolean op;
	private final Server server;
	private final String name;

	public CommandSender(Server server, String name)
	{
		this.server = server;
		this.name = name;
	}

	public void sendMessage(String message)
	{
		received.add(message);
		server.print(name, message);
	}

	public boolean hasPermission(String name)
	{
		return op || permissions.contains(name.toLowerCase());
	}

	public String getName()
	{
		return name;
	}

	public Server getServer()
	{
		return server;
	}
}
