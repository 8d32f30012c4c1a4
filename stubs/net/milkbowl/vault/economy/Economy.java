package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Vault's Economy (the Vault plug-in can't be had here): balances kept in memory by
 * player name; a withdrawal pays only what the balance covers.
 */
public class Economy
{
	private final Map<String, Double> balances = new HashMap<String, Double>();

	public double getBalance(String playerName)
	{
		Double balance = balances.get(playerName);
		return balance == null ? 0 : balance;
	}

	public void depositPlayer(String playerName, double amount)
	{
		balances.put(playerName, getBalance(playerName) + amount);
	}

	public EconomyResponse withdrawPlayer(String playerName, double amount)
	{
		if (getBalance(playerName) < amount)
			return new EconomyResponse(false);
		balances.put(playerName, getBalance(playerName) - amount);
		return new EconomyResponse(true);
	}
}
