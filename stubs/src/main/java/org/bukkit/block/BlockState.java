package org.bukkit.block;

// Stand-in: a Bukkit BlockState.

public class BlockState {

	protected final Block block;

	public BlockState(Block block) {
		this.block = block;
	}
}
