package org.bukkit.block;

/** Stand-in for a block in a world: what it holds is its state, such as a sign. */
public class Block
{
	private final BlockState state;

	public Block(BlockState state)
	{
		this.state = state;
	}

	public BlockState getState()
	{
		return state;
	}
}
