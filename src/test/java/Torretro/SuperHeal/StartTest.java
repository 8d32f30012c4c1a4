/*
 * Checks what enabling and reloading the plug-in do. Enabling writes the four YAML files, reports
 * which optional plug-ins it hooked, moves aside files whose version key is older, and runs the
 * update check against the address in superheal.update-url. Reloading re-reads the settings and
 * regenerates each outdated file. The tests call start more than once on the same folder, so later
 * starts see the files that earlier ones left.
 */
package Torretro.SuperHeal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.UpdateServer;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

class StartTest extends Fixture
{
	@Test
	void enableWritesTheFilesAndHooksWhatIsThere() throws Exception
	{
		// With both optional plug-ins present, both hooks are reported, and all four files exist
		// after start.
		start(true);
		String said = consoleSaid();
		assertTrue(said.contains("BountifulAPI dependency found! Hooked to BountifulAPI!"), said);
		assertTrue(said.contains("Vault dependency found! Hooked to Vault!"), said);
		assertTrue(said.endsWith("Plugin Enabled successfully!"), said);
		for (String name : new String[] { "config.yml", "messages.yml", "signs.yml", "items.yml" })
			assertTrue(Files.exists(file(name)), name);
		console.plugin.onDisable();
		assertTrue(consoleSaid().contains("Plugin Disabled!"));

		// Without them, each is reported as not found, yet enabling still completes.
		start(false);
		said = consoleSaid();
		assertTrue(said.contains("No BountifulAPI dependency found!"), said);
		assertTrue(said.contains("No Vault dependency found!"), said);
		assertTrue(said.endsWith("Plugin Enabled successfully!"), said);
	}

	@Test
	void outdatedFilesAreMovedAsideAtStartButAMissingMessagesVersionIsNot() throws Exception
	{
		// Version 3 of config and version 2 of messages are older than the bundled 4. Each file is
		// copied unchanged to a _old file, and a fresh copy replaces it.
		write("config.yml", "config-version: 3\n");
		write("messages.yml", "messages-version: 2\n");
		start(true);
		String said = consoleSaid();
		assertTrue(said.contains("outdated config.yml"), said);
		assertTrue(said.contains("outdated messages.yml"), said);
		assertEquals("config-version: 3\n", read("config_old.yml"));
		assertEquals("messages-version: 2\n", read("messages_old.yml"));
		assertTrue(read("config.yml").contains("config-version: 4"));
		assertTrue(read("messages.yml").contains("messages-version: 4"));

		// A messages.yml with no version key is kept as it is.
		write("messages.yml", "prefix: '&7'\n");
		start(true);
		assertFalse(consoleSaid().contains("outdated messages.yml"));
		assertEquals("prefix: '&7'\n", read("messages.yml"));
	}

	@Test
	void updateCheckAtStart() throws Exception
	{
		// 1.10 is newer than the plug-in's 1.9, so the console is told and SuperHeal.update is
		// set.
		HttpServer newer = UpdateServer.start("1.10");
		System.setProperty("superheal.update-url", UpdateServer.url(newer));
		start(true);
		String said = consoleSaid();
		assertTrue(said.contains("You are using an older version of SuperHeal! [1.9]"), said);
		assertTrue(said.contains("Download the newest version [1.10]"), said);
		assertTrue(SuperHeal.update);

		// The flag is reset by hand so the next assert reflects only the start that follows.
		SuperHeal.update = false;
		System.setProperty("superheal.update-url", UpdateServer.url(sameVersion));
		start(true);
		assertTrue(consoleSaid().contains("You are using the latest version [1.9]"));
		assertFalse(SuperHeal.update);

		// With the server stopped, the check fails with a message, but enabling still finishes.
		newer.stop(0);
		System.setProperty("superheal.update-url", UpdateServer.url(newer));
		start(true);
		said = consoleSaid();
		assertTrue(said.contains("Could not check for updates!"), said);
		assertTrue(said.endsWith("Plugin Enabled successfully!"), said);
	}

	@Test
	void versionsAreComparedPartByPartAsNumbers() throws Exception
	{
		start(false);
		// 1.10 against 1.9: 10 > 9, so it is newer. 1.9.0: the missing third part of 1.9 counts as
		// 0, so the versions are equal and the result is false. 1.8.12: 8 < 9 decides at the
		// second part, so the result is false.
		String[][] cases = { { "1.10", "true" }, { "1.9.0", "false" }, { "1.8.12", "false" } };
		for (String[] answer : cases)
		{
			HttpServer server = UpdateServer.start(answer[0]);
			System.setProperty("superheal.update-url", UpdateServer.url(server));
			assertEquals(Boolean.parseBoolean(answer[1]), new Updater(console.plugin, 55588).checkForUpdates(), answer[0]);
			// The latest version is kept as the raw string the server sent.
			assertEquals(answer[0], Updater.getLatestVersion());
			server.stop(0);
		}
	}

	@Test
	void reloadRereadsTheFilesAndRegeneratesEachOutdatedOne() throws Exception
	{
		start(true, "join player1", "perm player1 superheal.heal");
		// The heal amount is changed from 20 to 12, but the version key is kept.
		Files.write(file("config.yml"), read("config.yml").replace("health-amount-healed: 20", "health-amount-healed: 12").getBytes());
		write("signs.yml", "Signs: {}\n");
		// signs.yml is given no version key and items.yml is given version 0. Both are moved aside
		// on reload, while the edited config.yml is not.
		Files.write(file("items.yml"), read("items.yml").replace("items-version: 1", "items-version: 0").getBytes());
		run("superheal reload");
		String said = consoleSaid();
		assertTrue(said.contains("outdated signs.yml"), said);
		assertTrue(said.contains("outdated items.yml"), said);
		assertFalse(said.contains("outdated config.yml") || said.contains("outdated messages.yml"), said);
		assertTrue(said.endsWith("Configuration reloaded!"), said);
		assertEquals("Signs: {}\n", read("signs_old.yml"));
		assertTrue(read("signs.yml").contains("signs-version: 1"));
		assertTrue(Files.exists(file("items_old.yml")));

		run("hurt player1 4 10", "as player1 heal");
		// Healing sets health to 12 rather than adding 12 to 4, which would give 16.
		assertEquals(12, player("player1").getHealth());
	}
}
