/*
 * Runs the heal command as players and as the console, and checks health, food, fire, particles,
 * the cooldown timer, world and region blocks, economy charges, replies without BountifulAPI or
 * Vault, and healing all players or one other player. Each test starts a fresh console. Price and
 * cooldown settings are written to config.yml before start, and one test rewrites the file and
 * reloads it.
 */
package Torretro.SuperHeal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class HealTest extends Fixture
{
	@Test
	void healSelfThenCooldown() throws Exception
	{
		// The player is left at health 4, food 10 and 100 fire ticks. One heal restores health and
		// food to 20 and puts out the fire.
		start(true, "join player1", "perm player1 superheal.heal", "hurt player1 4 10 100", "as player1 heal");
		Player player = player("player1");
		assertEquals(20, player.getHealth());
		assertEquals(20, player.getFoodLevel());
		assertEquals(0, player.getFireTicks());
		// One heal shows ten heart particles and one flame.
		assertEquals(10, Collections.frequency(player.getWorld().particles, Particle.HEART));
		assertEquals(1, Collections.frequency(player.getWorld().particles, Particle.FLAME));
		assertEquals("[sound] ENTITY_PLAYER_LEVELUP\n[SuperHeal] You have been healed!\n"
				+ "[title] Healed! | You have been healed.\n[action bar] You have been healed!", said(player));

		run("hurt player1 4 10", "as player1 heal");
		// Inside the 60-second cooldown the heal is refused and health stays 4.
		assertEquals("[SuperHeal] You can heal again in 1m 0s!", said(player));
		assertEquals(4, player.getHealth());
		run("wait 60");
		assertEquals("[SuperHeal] You can heal again!", said(player));
		// After the wait, healing works again.
		run("as player1 heal");
		assertEquals(20, player.getHealth());
	}

	@Test
	void cooldownTimerShowsTheLargestUnitAndEverySmallerOne() throws Exception
	{
		// 3725 seconds is 1 hour, 2 minutes and 5 seconds: 3600 + 120 + 5.
		config("Cooldown:\n  Healing:\n    enable-cooldown: true\n    cooldown: 3725\n");
		start(true, "join player1", "perm player1 superheal.heal", "as player1 heal");
		Player player = player("player1");
		said(player);
		// Each wait is counted from the previous step. At 0 the full 1h 2m 5s is left. After 3665
		// more, 60 seconds remain, shown as 1m 0s with the zero seconds kept. After 55 more, 5
		// seconds remain, shown as 5s alone.
		String[][] steps = { { "0", "1h 2m 5s" }, { "3665", "1m 0s" }, { "55", "5s" } };
		for (String[] step : steps)
		{
			// The refused attempts do not restart the cooldown, since the remaining time keeps
			// shrinking.
			run("wait " + step[0], "as player1 heal");
			assertEquals("[SuperHeal] You can heal again in " + step[1] + "!", said(player));
		}
	}

	@Test
	void disabledWorldsAndRegionsStopHealingUnlessBypassed() throws Exception
	{
		start(true, "join player1", "perm player1 superheal.heal", "perm player1 superheal.cooldown.bypass",
				"world player1 disabled_world", "hurt player1 4 10", "as player1 heal");
		Player player = player("player1");
		assertEquals("[SuperHeal] Healing is disabled in disabled_world!", said(player));
		assertEquals(4, player.getHealth());
		// The world bypass lets the same heal through.
		run("perm player1 superheal.world.blacklist.bypass", "as player1 heal");
		assertEquals(20, player.getHealth());

		// The region is created as No_Heal around the player, who is still in disabled_world with
		// the world bypass. The refusal names it in lower case. said clears the earlier lines
		// first.
		run("region No_Heal disabled_world -10 0 -10 10 100 10", "hurt player1 4 10");
		said(player);
		run("as player1 heal");
		assertEquals("[SuperHeal] Healing is disabled in the region no_heal!", said(player));
		assertEquals(4, player.getHealth());
		run("perm player1 superheal.region.blacklist.bypass", "as player1 heal");
		assertEquals(20, player.getHealth());
	}

	@Test
	void economyChargesBeforeHealing() throws Exception
	{
		// Healing costs 5.
		config("Economy:\n  enable-economy: true\n  healing-price: 5\n");
		start(true, "join player1", "perm player1 superheal.heal", "perm player1 superheal.cooldown.bypass",
				"money player1 10", "hurt player1 4 10", "as player1 heal");
		Player player = player("player1");
		Economy economy = console.server.getServicesManager().load(Economy.class);
		assertTrue(said(player).startsWith("[SuperHeal] You paid 5.0 for healing.\n"));
		assertEquals(20, player.getHealth());
		// The balance drops from 10 to 5.
		assertEquals(5, economy.getBalance("player1"));

		run("money player1 2", "hurt player1 4 10", "as player1 heal");
		// A balance of 2 is below the price, so nothing is charged and nothing is healed.
		assertEquals("[SuperHeal] You need 5.0 to heal!", said(player));
		assertEquals(4, player.getHealth());
		assertEquals(2, economy.getBalance("player1"));

		// The economy bypass heals for free, and the balance stays 2.
		run("perm player1 superheal.economy.bypass", "as player1 heal");
		assertEquals(20, player.getHealth());
		assertEquals(2, economy.getBalance("player1"));

		// After a reload with price 0, the heal goes through with no payment line.
		config("Economy:\n  enable-economy: true\n  healing-price: 0\n");
		run("superheal reload", "join player2", "perm player2 superheal.heal", "hurt player2 4 10", "as player2 heal");
		assertEquals(20, player("player2").getHealth());
		assertFalse(said(player("player2")).contains("paid"));
	}

	@Test
	void refusedWithoutPermissionOrAsConsoleAndTitlesNeedBountifulApi() throws Exception
	{
		// Runs without BountifulAPI and Vault loaded. The title and the action bar are each
		// replaced by one not-found line. player2 has no permission, and the console cannot heal
		// itself.
		start(false, "join player1", "join player2", "perm player1 superheal.heal", "hurt player1 4 10", "hurt player2 4 10",
				"as player1 heal", "as player2 heal", "heal");
		assertEquals("[sound] ENTITY_PLAYER_LEVELUP\n[SuperHeal] You have been healed!\n"
				+ "BountifulAPI not found! Titles and action bars need it.\nBountifulAPI not found! Titles and action bars need it.",
				said(player("player1")));
		assertEquals("[SuperHeal] You don't have permission to heal yourself!", said(player("player2")));
		assertEquals(4, player("player2").getHealth());
		assertTrue(consoleSaid().endsWith("[SuperHeal] The console can't heal itself! Use /heal <player>."));
	}

	@Test
	void healAll() throws Exception
	{
		// player3 is left at health 0.
		start(true, "join player1", "join player2", "join player3", "perm player1 superheal.heal.all",
				"hurt player1 4 10", "hurt player2 4 10", "hurt player3 0 10", "as player1 heal all");
		// The sender of heal all is not healed. A player at 0 health stays at 0 but still gets the
		// broadcast, as does the console.
		assertEquals(4, player("player1").getHealth());
		assertEquals(20, player("player2").getHealth());
		assertEquals(0, player("player3").getHealth());
		assertTrue(said(player("player3")).endsWith("[SuperHeal] player1 has healed all players!"));
		assertTrue(consoleSaid().endsWith("[SuperHeal] player1 has healed all players!"));

		// The console's heal all does reach player1.
		run("heal all");
		assertEquals(20, player("player1").getHealth());
		assertTrue(said(player("player1")).endsWith("[SuperHeal] The console has healed all players!"));

		run("as player2 heal all");
		assertTrue(said(player("player2")).endsWith("[SuperHeal] You don't have permission to heal all players!"));
	}

	@Test
	void healAnotherPlayer() throws Exception
	{
		// Healing another player needs superheal.heal.others. An unknown name and a dead target
		// (player3 at 0) are refused in turn.
		start(true, "join player1", "join player2", "join player3", "perm player1 superheal.heal.others",
				"hurt player2 4 10", "hurt player3 0 10", "as player1 heal player2", "as player1 heal nobody", "as player1 heal player3");
		assertEquals(20, player("player2").getHealth());
		assertTrue(said(player("player2")).endsWith("[SuperHeal] You have been healed by player1!"));
		assertEquals("[SuperHeal] You have healed player2!\n[SuperHeal] Player not found!\n[SuperHeal] You can't heal a dead player!",
				said(player("player1")));
		assertEquals(0, player("player3").getHealth());

		run("as player2 heal player1");
		assertEquals("[SuperHeal] You don't have permission to heal other players!", said(player("player2")));

		// The console heals another player without any permission check, and both sides get a
		// message.
		run("hurt player2 4 10", "heal player2");
		assertEquals(20, player("player2").getHealth());
		assertTrue(said(player("player2")).endsWith("[SuperHeal] You have been healed by the console!"));
		assertTrue(consoleSaid().endsWith("[SuperHeal] You have healed player2!"));
	}
}
