/*
 * Drives the plug-in's event handlers (join, signs, level-up, kills and the healing candy) through
 * console lines and checks health, food, fire and the chat each player got. Each test starts a
 * fresh console in the fixture's folder. Some lines lower max health and later raise it back, so
 * that the checks after them are not capped.
 */
package Torretro.SuperHeal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.UpdateServer;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerLevelChangeEvent;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

class EventsTest extends Fixture
{
	static final String CANDY = "give player1 INK_SACK 3 &cHealing &dC&fa&dn&fd&dy";

	@Test
	void joinFillsHealthAndFoodAndNotifiesOfAnUpdate() throws Exception
	{
		HttpServer newer = UpdateServer.start("1.10");
		System.setProperty("superheal.update-url", UpdateServer.url(newer));
		// Both players join once before their permissions are set and once after being hurt, so
		// only the second join is measured. player1 holds join.health, so health returns to 20
		// while food stays 3. player2 holds no join permission and stays at 4.
		start(true, "join player1", "join player2", "perm player1 superheal.update.notification", "perm player1 superheal.join.health",
				"hurt player1 4 3", "hurt player2 4 3", "join player1", "join player2");
		Player player = player("player1");
		assertEquals(20, player.getHealth());
		assertEquals(3, player.getFoodLevel());
		// The server answers 1.10 and the plug-in is 1.9, so the player with the notification
		// permission gets this on join. player2 lacks that permission and gets nothing.
		assertEquals("[SuperHeal] A new version is available: 1.10 (you have 1.9).\n[SuperHeal] Download it from the plug-in page.",
				said(player));
		assertEquals("", said(player("player2")));
		assertEquals(4, player("player2").getHealth());

		// superheal.join.heal restores food as well as health, unlike join.health above.
		run("perm player2 superheal.join.heal", "join player2");
		assertEquals(20, player("player2").getHealth());
		assertEquals(20, player("player2").getFoodLevel());
		newer.stop(0);
	}

	@Test
	void healAndFeedSigns() throws Exception
	{
		start(true, "join player1", "sign player1 [heal]");
		Player player = player("player1");
		assertEquals("[SuperHeal] You don't have permission to use heal signs!", said(player));

		// A [heal] sign is used on a player left at health 4, food 3 and 100 fire ticks. All three
		// come back: health and food to 20, fire to 0.
		run("perm player1 superheal.signs.heal", "sign player1 [heal]", "hurt player1 4 3 100", "click player1");
		assertEquals(20, player.getHealth());
		assertEquals(20, player.getFoodLevel());
		assertEquals(0, player.getFireTicks());
		assertEquals("[SuperHeal] Heal sign created!\n[SuperHeal] You have been healed!", said(player));

		// With max health lowered to 10, a click heals only to 10.
		run("superheal setmaxhealth player1 10", "hurt player1 4 3", "click player1", "superheal setmaxhealth player1 20");
		assertEquals(10, player.getHealth());
		assertEquals("[SuperHeal] You have been healed!", said(player));

		run("perm player1 superheal.signs.feed", "sign player1 [Feed]", "hurt player1 4 3", "click player1");
		assertEquals("[SuperHeal] Feed sign created!\n[SuperHeal] You don't have permission to use feed signs!", said(player));
		run("perm player1 superheal.signs.food", "click player1");
		assertEquals(20, player.getFoodLevel());
		// A feed sign leaves the health of 4 untouched.
		assertEquals(4, player.getHealth());
		assertEquals("[SuperHeal] You have been fed!", said(player));
	}

	@Test
	void levelUpHealsOnlyWhenTheLevelRises() throws Exception
	{
		start(true, "join player1", "perm player1 superheal.levelup.heal", "hurt player1 4 3");
		Player player = player("player1");
		// A level change from 5 to 5 is not a rise, so health stays 4.
		console.server.getPluginManager().callEvent(new PlayerLevelChangeEvent(player, 5, 5));
		assertEquals(4, player.getHealth());
		run("levelup player1");
		assertEquals(20, player.getHealth());
		assertEquals(20, player.getFoodLevel());
		// Healing on level-up stops at the lowered max of 10.
		run("superheal setmaxhealth player1 10", "hurt player1 4 3", "levelup player1");
		assertEquals(10, player.getHealth());
	}

	@Test
	void aKillHealsTheKillerUpToMaxHealth() throws Exception
	{
		// The first named player is the killer. player1 holds kill.heal and goes from 4 to 12, a
		// gain of 8 per kill. player2 holds no such permission and stays at 4.
		start(true, "join player1", "join player2", "join player3", "perm player1 superheal.kill.heal", "hurt player1 4 3",
				"hurt player2 4 3", "kill player1 player3", "kill player2 player3");
		assertEquals(12, player("player1").getHealth());
		assertEquals(4, player("player2").getHealth());
		run("kill player1 player2");
		// A second kill takes player1 from 12 to 20.
		assertEquals(20, player("player1").getHealth());
	}

	@Test
	void healingCandy() throws Exception
	{
		// One use heals to 20 and takes one candy, so the stack drops from 3 to 2.
		start(true, "join player1", CANDY, "hurt player1 4 3", "use player1");
		Player player = player("player1");
		assertEquals(20, player.getHealth());
		assertEquals(2, player.getItemInHand().getAmount());

		run("hurt player1 4 3", "click player1", "use player1");
		// The count falls by one and not two, and the full-life reply appears, so one of these
		// steps found life already full and consumed nothing.
		assertEquals(1, player.getItemInHand().getAmount());
		assertEquals("Your life is full!", said(player));

		run("hurt player1 4 3", "use player1");
		// Using the last candy leaves the hand empty.
		assertNull(player.getItemInHand());
		// Plain colour codes in the name do not match CANDY, so nothing heals and all three items
		// remain.
		run("give player1 INK_SACK 3 &cHealing Candy", "hurt player1 4 3", "use player1");
		assertEquals(4, player.getHealth());
		assertEquals(3, player.getItemInHand().getAmount());

		// Full means max health, not the health scale of 20.
		run(CANDY, "superheal setmaxhealth player1 30", "hurt player1 20 3", "use player1");
		// At 20 of 30 health no full-life reply is sent and a candy is consumed.
		assertEquals("", said(player));
		assertEquals(20, player.getHealth());
		assertEquals(2, player.getItemInHand().getAmount());
	}
}
