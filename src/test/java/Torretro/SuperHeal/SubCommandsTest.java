/*
 * Runs each /superheal subcommand from the console and from a player, and checks the replies and
 * the effects on players. These cover help, version, permissions, configuration, update check,
 * items, and setting health and max health. Lines with no permission are refused with their own
 * message.
 */
package Torretro.SuperHeal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.UpdateServer;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

class SubCommandsTest extends Fixture
{
	@Test
	void helpVersionUnknownSubcommand() throws Exception
	{
		// A bare superheal sends the help list to the console.
		start(true, "join player1", "superheal");
		String said = consoleSaid();
		assertTrue(said.contains("• /superheal reload - Reloads the configuration."), said);
		run("superheal version", "superheal Nope", "as player1 superheal version");
		// An unknown subcommand is echoed back as typed, Nope.
		assertEquals("[SuperHeal] SuperHeal version 1.9\n[SuperHeal] Unknown subcommand Nope! Type /superheal for help.", consoleSaid());
		assertEquals("[SuperHeal] You don't have permission to see the version!", said(player("player1")));
	}

	@Test
	void permissionsListTicksWhatTheSenderHas() throws Exception
	{
		// perms and permissions are both accepted. Each listed node is ticked or crossed by what
		// the sender holds. Holding join.heal also ticks the join.food line.
		start(true, "join player1", "perm player1 superheal.permissions", "perm player1 superheal.join.heal", "as player1 superheal perms",
				"join player2", "as player2 superheal permissions");
		String said = said(player("player1"));
		assertTrue(said.contains("• superheal.permissions [✔]"), said);
		assertTrue(said.contains("   • superheal.join.food [✔]"), said);
		assertTrue(said.contains("• superheal.heal [✕]"), said);
		assertEquals("[SuperHeal] You don't have permission to see the permissions!", said(player("player2")));
	}

	@Test
	void configListsTheSettings() throws Exception
	{
		config("Options:\n  health-amount-healed: 12\n");
		start(true, "join player1", "superheal configuration", "as player1 superheal config");
		String said = consoleSaid();
		// The configured 12 is listed as 12.0.
		assertTrue(said.contains("• Amount of Health Healed: 12.0"), said);
		assertTrue(said.contains("• Healing Disabled in Worlds: [disabled_world]"), said);
		assertEquals("[SuperHeal] You don't have permission to see the configuration!", said(player("player1")));
	}

	@Test
	void checkSaysLatestOrListsTheUpdate() throws Exception
	{
		// The fixture's server answers the plug-in's own version, so the console hears it is up to
		// date. The player lacks permission.
		start(true, "join player1", "superheal check", "as player1 superheal check");
		assertTrue(consoleSaid().endsWith("\n[SuperHeal] You are using the latest version 1.9!"));
		assertEquals("[SuperHeal] You don't have permission to do that!", said(player("player1")));

		HttpServer newer = UpdateServer.start("2.0");
		// A new start picks up the 2.0 server's answer for the check.
		System.setProperty("superheal.update-url", UpdateServer.url(newer));
		start(true, "superheal check");
		assertTrue(consoleSaid().endsWith("[SuperHeal] A new version is available: 2.0 (you have 1.9).\n"
				+ "[SuperHeal] Download it from the plug-in page."));
		newer.stop(0);
	}

	@Test
	void itemGivesThePotionOfItemsYml() throws Exception
	{
		start(true, "join player1", "as player1 superheal item", "superheal item");
		assertEquals("[SuperHeal] You don't have permission to do that!", said(player("player1")));
		// The console is refused because only players can receive items, and the player gets
		// nothing without superheal.items.
		assertTrue(consoleSaid().endsWith("\n[SuperHeal] Only players can get items!"));
		assertNull(player("player1").getItemInHand());

		run("perm player1 superheal.items", "as player1 superheal item");
		ItemStack potion = player("player1").getItemInHand();
		assertEquals(Material.POTION, potion.getType());
		// The &-codes from items.yml end up as § codes in the name and lore.
		assertEquals("§cSuper§dHeal §fPotion", potion.getItemMeta().getDisplayName());
		assertEquals("[§7A gift from SuperHeal.]", potion.getItemMeta().getLore().toString());
	}

	@Test
	void setMaxHealthAndSetHealth() throws Exception
	{
		start(true, "join player1", "superheal setmaxhealth player1 30", "superheal sethealth player1 25");
		assertEquals(30, player("player1").getMaxHealth());
		assertEquals(25, player("player1").getHealth());
		// The check starts at the ! that ends the previous console line.
		assertTrue(consoleSaid().endsWith("!\n[SuperHeal] Set the max health of player1 to 30!\n[SuperHeal] Set the health of player1 to 25!"));

		// The lines are, in order: a missing amount, an unknown player, a non-number, 31 above the
		// max of 30.0, 0 for max health (which must be positive), and a player without the
		// permission.
		run("superheal sethealth player1", "superheal setmaxhealth nobody 3", "superheal sethealth player1 lots",
				"superheal sethealth player1 31", "superheal setmaxhealth player1 0", "as player1 superheal setmaxhealth player1 40");
		assertEquals("[SuperHeal] Usage: /superheal sethealth <player> <amount>\n[SuperHeal] Player not found!\n"
				+ "[SuperHeal] (lots) must be a number!\n[SuperHeal] (31) must be between 0 and 30.0!\n"
				+ "[SuperHeal] (0) must be a positive number!", consoleSaid());
		// None of the refused lines changed health 25 or max 30.
		assertEquals(25, player("player1").getHealth());
		assertEquals("[SuperHeal] You don't have permission to set max health!", said(player("player1")));
		assertEquals(30, player("player1").getMaxHealth());
	}
}
