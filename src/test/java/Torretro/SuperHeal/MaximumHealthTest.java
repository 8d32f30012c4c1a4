package Torretro.SuperHeal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Alone in its class: ConfigManager reads Options.Maximum-Health once a JVM, and each test class has its own. */
class MaximumHealthTest extends Fixture
{
	@Test
	void reloadSetsEveryOnlinePlayersMaxHealth() throws Exception
	{
		config("Options:\n  Maximum-Health: 30\n");
		start(true, "join player1", "join player2", "superheal reload");
		assertEquals(30, player("player1").getMaxHealth());
		assertEquals(30, player("player2").getMaxHealth());
	}
}
