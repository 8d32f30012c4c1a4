/*
 * Runs the feed command as players and as the console, and checks food level, cooldown, particles,
 * world and region blocks, economy, and feeding all players or one other player. Each test starts
 * a fresh console. Price and particle settings are written to config.yml before start.
 */
package Torretro.SuperHeal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class FeedTest extends Fixture
{
	@Test
	void feedSelfThenCooldown() throws Exception
	{
		// The player is left at health 4, food 3 and 100 fire ticks. Feeding restores only food,
		// as the asserts that follow show.
		start(true, "join player1", "perm player1 superheal.feed", "hurt player1 4 3 100", "as player1 feed");
		Player player = player("player1");
		assertEquals(20, player.getFoodLevel());
		assertEquals(4, player.getHealth());
		assertEquals(100, player.getFireTicks());
		// Ten happy-villager particles are shown for one feed.
		assertEquals(10, Collections.frequency(player.getWorld().particles, Particle.VILLAGER_HAPPY));
		// A sound, a chat line, a title and an action bar are sent, in that order.
		assertEquals("[sound] ENTITY_GENERIC_EAT\n[SuperHeal] You have been fed!\n"
				+ "[title] Fed! | You have been fed.\n[action bar] You have been fed!", said(player));

		run("hurt player1 4 3", "as player1 feed");
		// The second feed falls inside the 60-second cooldown. It is shown as 1m 0s and leaves
		// food at 3.
		assertEquals("[SuperHeal] You can feed again in 1m 0s!", said(player));
		assertEquals(3, player.getFoodLevel());
		// Once the cooldown expires, a ready message is sent without any command.
		run("wait 60");
		assertEquals("[SuperHeal] You can feed again!", said(player));
	}

	@Test
	void withParticlesOffTheSoundAndMessagesAreStillSent() throws Exception
	{
		// Only particles are switched off. The sound, chat, title and action bar still arrive.
		config("Particles:\n  Feeding:\n    enable-particles: false\n");
		start(true, "join player1", "perm player1 superheal.feed", "hurt player1 4 3", "as player1 feed");
		Player player = player("player1");
		assertEquals(20, player.getFoodLevel());
		assertTrue(player.getWorld().particles.isEmpty());
		assertEquals("[sound] ENTITY_GENERIC_EAT\n[SuperHeal] You have been fed!\n"
				+ "[title] Fed! | You have been fed.\n[action bar] You have been fed!", said(player));
	}

	@Test
	void worldRegionAndEconomyChecks() throws Exception
	{
		// Feeding costs 5. The cooldown bypass lets every attempt in this test reach the world,
		// region and price checks.
		config("Economy:\n  enable-economy: true\n  feeding-price: 5\n");
		// The player is first refused in disabled_world. Back in world, the player is refused
		// inside no_feed, a region from 0 0 0 to 1 100 1.
		start(true, "join player1", "perm player1 superheal.feed", "perm player1 superheal.cooldown.bypass", "hurt player1 4 3",
				"world player1 disabled_world", "as player1 feed", "world player1 world", "region no_feed world 0 0 0 1 100 1",
				"as player1 feed");
		Player player = player("player1");
		assertEquals("[SuperHeal] Feeding is disabled in disabled_world!\n[SuperHeal] Feeding is disabled in the region no_feed!",
				said(player));
		run("perm player1 superheal.region.blacklist.bypass", "money player1 2", "as player1 feed");
		// With the region bypass the region check passes, but a balance of 2 is below the price of
		// 5, so food stays 3.
		assertEquals("[SuperHeal] You need 5.0 to feed!", said(player));
		assertEquals(3, player.getFoodLevel());
		run("money player1 10", "as player1 feed");
		// The check uses startsWith because the feed messages follow the payment line.
		assertTrue(said(player).startsWith("[SuperHeal] You paid 5.0 for feeding.\n"));
		assertEquals(20, player.getFoodLevel());
	}

	@Test
	void feedAll() throws Exception
	{
		start(true, "join player1", "join player2", "perm player1 superheal.feed.all", "hurt player1 4 3", "hurt player2 4 3",
				"as player1 feed all");
		// The player who feeds everyone is not fed, so player1 keeps food 3 while player2 goes to
		// 20.
		assertEquals(3, player("player1").getFoodLevel());
		assertEquals(20, player("player2").getFoodLevel());
		assertTrue(said(player("player2")).endsWith("[SuperHeal] player1 has fed all players!"));

		// The console can feed all players, and then player1 is fed too.
		run("feed all");
		assertEquals(20, player("player1").getFoodLevel());
		assertTrue(consoleSaid().endsWith("[SuperHeal] The console has fed all players!"));

		run("as player2 feed all");
		assertTrue(said(player("player2")).endsWith("[SuperHeal] You don't have permission to feed all players!"));
	}

	@Test
	void feedAnotherPlayer() throws Exception
	{
		start(true, "join player1", "join player2", "perm player1 superheal.feed.others", "hurt player2 4 3",
				"as player1 feed player2", "as player1 feed nobody", "as player2 feed player1");
		assertEquals(20, player("player2").getFoodLevel());
		// An unknown name gets Player not found, and no one is fed.
		assertEquals("[SuperHeal] You have fed player2!\n[SuperHeal] Player not found!", said(player("player1")));
		assertTrue(said(player("player2")).endsWith("[SuperHeal] You have been fed by player1!\n"
				+ "[SuperHeal] You don't have permission to feed other players!"));

		// The console feeds another player without any permission check.
		run("hurt player2 4 3", "feed player2", "feed nobody");
		assertEquals(20, player("player2").getFoodLevel());
		assertTrue(said(player("player2")).endsWith("[SuperHeal] You have been fed by the console!"));
		assertTrue(consoleSaid().endsWith("[SuperHeal] You have fed player2!\n[SuperHeal] Player not found!"));
	}
}
