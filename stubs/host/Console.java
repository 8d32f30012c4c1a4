package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerLevelChangeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

import com.sk89q.worldguard.bukkit.WGBukkit;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import com.sun.net.httpserver.HttpServer;

import net.milkbowl.vault.economy.Economy;

/**
 * Stand-in for the Minecraft server's console (the start). It loads the plug-in that plugin.yml
 * names, enables it, and runs each line of standard input, 20 ticks a second: a console command,
 * or a verb that stands for what players do in the game (see the README). "stop" disables it.
 */
public class Console
{
	public final Server server = new Server();
	public final JavaPlugin plugin;
	private final Map<Player, Block> signs = new HashMap<Player, Block>();
	/** Players who joined before; one who joins again keeps what they had. */
	private final Map<String, Player> known = new HashMap<String, Player>();

	/** With standIns, the Vault, WorldGuard and BountifulAPI stand-ins are loaded first. */
	public Console(File dataFolder, boolean standIns) throws Exception
	{
		this(description(), dataFolder, standIns);
	}

	private Console(PluginDescriptionFile description, File dataFolder, boolean standIns) throws Exception
	{
		Bukkit.setServer(server);
		if (standIns)
		{
			for (String name : new String[] { "Vault", "WorldGuard", "BountifulAPI" })
				server.getPluginManager().addPlugin(name, new Plugin() {});
			server.getServicesManager().register(Economy.class, new Economy());
		}
		plugin = JavaPlugin.load(description, dataFolder);
		plugin.onEnable();
	}

	public static PluginDescriptionFile description()
	{
		return new PluginDescriptionFile(Console.class.getResourceAsStream("/plugin.yml"));
	}

	public Player player(String name)
	{
		Player player = server.getPlayer(name);
		if (player == null)
			throw new IllegalArgumentException("no player " + name + " is online");
		return player;
	}

	public void run(String line)
	{
		String[] word = line.trim().split("\\s+");
		switch (word[0])
		{
		case "join":
			// A new player starts at 0, 64, 0 in world, not at that world's spawn point as on the
			// server.
			if (!known.containsKey(word[1].toLowerCase()))
				known.put(word[1].toLowerCase(), new Player(server, word[1], new Location(server.getWorld("world"), 0, 64, 0)));
			Player joining = known.get(word[1].toLowerCase());
			joining.op |= word.length > 2 && word[2].equals("op");
			server.join(joining);
			break;
		case "perm":
			player(word[1]).permissions.add(word[2].toLowerCase());
			break;
		case "as":
			server.dispatchCommand(player(word[1]), rest(line, 2));
			break;
		case "hurt":
			Player hurt = player(word[1]);
			hurt.setHealth(Double.parseDouble(word[2]));
			hurt.setFoodLevel(Integer.parseInt(word[3]));
			hurt.setFireTicks(word.length > 4 ? Integer.parseInt(word[4]) : 0);
			break;
		case "world":
			Player traveller = player(word[1]);
			Location at = traveller.getLocation();
			traveller.teleport(new Location(server.getWorld(word[2]), at.getX(), at.getY(), at.getZ()));
			break;
		case "give":
			ItemStack item = new ItemStack(Material.valueOf(word[2].toUpperCase()), Integer.parseInt(word[3]));
			if (word.length > 4)
			{
				ItemMeta meta = item.getItemMeta();
				meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', rest(line, 4)));
				item.setItemMeta(meta);
			}
			player(word[1]).getInventory().setItemInHand(item);
			break;
		case "use":
			Player user = player(word[1]);
			server.getPluginManager().callEvent(new PlayerInteractEvent(user, Action.RIGHT_CLICK_AIR, user.getItemInHand(), null));
			break;
		case "sign":
			Player writer = player(word[1]);
			String[] lines = { rest(line, 2), "", "", "" };
			server.getPluginManager().callEvent(new SignChangeEvent(writer, lines));
			Sign sign = new Sign();
			for (int i = 0; i < lines.length; i++)
				sign.setLine(i, lines[i]);
			signs.put(writer, new Block(sign));
			break;
		case "click":
			Player clicker = player(word[1]);
			Block block = signs.containsKey(clicker) ? signs.get(clicker) : new Block(new BlockState());
			server.getPluginManager().callEvent(new PlayerInteractEvent(clicker, Action.RIGHT_CLICK_BLOCK, clicker.getItemInHand(), block));
			break;
		case "levelup":
			Player leveller = player(word[1]);
			leveller.setLevel(leveller.getLevel() + 1);
			server.getPluginManager().callEvent(new PlayerLevelChangeEvent(leveller, leveller.getLevel() - 1, leveller.getLevel()));
			break;
		case "kill":
			Player victim = player(word[2]);
			// The player stays at health 0 afterwards: nothing drops and nothing respawns them as
			// the game would, so only a later hurt raises their health again.
			victim.setHealth(0);
			victim.setKiller(player(word[1]));
			server.getPluginManager().callEvent(new PlayerDeathEvent(victim));
			break;
		case "money":
			Economy economy = server.getServicesManager().load(Economy.class);
			economy.depositPlayer(word[1], Double.parseDouble(word[2]) - economy.getBalance(word[1]));
			break;
		case "region":
			WGBukkit.getRegionManager(server.getWorld(word[2])).addRegion(new ProtectedRegion(word[1], Double.parseDouble(word[3]),
					Double.parseDouble(word[4]), Double.parseDouble(word[5]), Double.parseDouble(word[6]),
					Double.parseDouble(word[7]), Double.parseDouble(word[8])));
			break;
		case "status":
			Player p = player(word[1]);
			String items = "";
			for (ItemStack stack : p.getInventory().getContents())
				items += stack == null ? "" : " [" + stack + "]";
			server.print(p.getName(), "health " + p.getHealth() + "/" + p.getMaxHealth() + ", food " + p.getFoodLevel() + ", fire "
					+ p.getFireTicks() + ", level " + p.getLevel() + ", world " + p.getWorld().getName() + ", items:" + items);
			break;
		case "wait":
			// The ticks run back to back with no pause, unlike the server's 50 ms each: wait 1.5
			// gives 30 ticks at once.
			for (int tick = 0; tick < Double.parseDouble(word[1]) * 20; tick++)
				server.tick();
			break;
		default:
			server.dispatchCommand(server.getConsoleSender(), line);
		}
	}

	private static String rest(String line, int words)
	{
		return line.trim().split("\\s+", words + 1)[words];
	}

	/**
	 * Options: --bare starts without the Vault, WorldGuard and BountifulAPI stand-ins; --latest V
	 * makes the update stand-in answer V (by default the plug-in's own version); --update-down
	 * leaves nothing answering at the Updater's address.
	 */
	public static void main(String[] args) throws Exception
	{
		List<String> options = Arrays.asList(args);
		PluginDescriptionFile description = description();
		String latest = options.contains("--latest") ? options.get(options.indexOf("--latest") + 1) : description.getVersion();
		HttpServer updates = UpdateServer.start(latest);
		System.setProperty("superheal.update-url", UpdateServer.url(updates));
		if (options.contains("--update-down"))
			updates.stop(0);
		Console console = new Console(description, new File("run/plugins/" + description.getName()), !options.contains("--bare"));
		Thread ticker = new Thread(() -> {
			try
			{
				while (true)
				{
					// The pause stays 50 ms however long the tick took, so slow ticks bring the
					// rate under 20 a second; the server counts a tick's time in its wait.
					Thread.sleep(50);
					synchronized (console)
					{
						console.server.tick();
					}
				}
			}
			catch (InterruptedException e)
			{
				// The console has stopped.
			}
		});
		ticker.setDaemon(true);
		ticker.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine())
		{
			synchronized (console)
			{
				try
				{
					if (!line.trim().isEmpty())
						console.run(line);
				}
				catch (RuntimeException e)
				{
					System.out.println("error: " + e);
				}
			}
		}
		synchronized (console)
		{
			console.plugin.onDisable();
		}
		ticker.interrupt();
		updates.stop(0);
	}
}
