package org.bukkit;

/** Stand-in for Bukkit's ChatColor: colour and format codes behind the section sign. */
public final class ChatColor
{
	private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRr";

	/** Turns altChar followed by a colour or format code into the section sign and that code. */
	public static String translateAlternateColorCodes(char altChar, String text)
	{
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length - 1; i++)
		{
			if (chars[i] == altChar && CODES.indexOf(chars[i + 1]) > -1)
			{
				chars[i] = '§';
				chars[i + 1] = Character.toLowerCase(chars[i + 1]);
			}
		}
		return new String(chars);
	}

	public static String stripColor(String text)
	{
		return text.replaceAll("§[" + CODES + "]", "");
	}
}
