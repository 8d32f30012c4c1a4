package org.bukkit.block;

/** Stand-in for Bukkit's BlockState: a plain block's state. */
public class BlockState
{
}
