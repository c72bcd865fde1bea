package de.Bravizo.Methods.Fastblocks;

import org.bukkit.block.Block;

/**
 * 
 * This class sets blocks, with or without physics
 *
 */
public class Nophysics {

	@SuppressWarnings("deprecation")
	public static void setBlocks(Block b, int id, byte data, boolean physics) {
		b.setTypeIdAndData(id, data, physics);
	}
}
