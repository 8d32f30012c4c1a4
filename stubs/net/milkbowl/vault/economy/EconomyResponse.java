package net.milkbowl.vault.economy;

/** Stand-in for Vault's EconomyResponse: the amount moved, the balance after it, and success. */
public class EconomyResponse
{
	public final double amount, balance;
	private final boolean success;

	public EconomyResponse(double amount, double balance, boolean success)
	{
		this.amount = amount;
		this.balance = balance;
		this.success = success;
	}

	public boolean transactionSuccess()
	{
		return success;
	}
}
