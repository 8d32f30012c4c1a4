package org.bukkit;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a Minecraft world: a name, and particles that are printed and kept. */
public class World
{
	private final Server server;
	private final String name;
	public final List<Particle> particles = new ArrayList<Particle>();

	public World(Server server, String name)
	{
		this.server = server;
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public void spawnParticle(Particle particle, Location location, int count)
	{
		particles.add(particle);
		server.print(name, "[particle] " + particle + " x" + count);
	}
}
