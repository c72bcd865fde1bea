package de.Bravizo.Manager.Tools;

import de.Bravizo.Methods.Fastblocks.Nophysics;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * 
 * The looked-at block takes the type and data of the block held in the off hand
 *
 */
public class BlockChangeManager {

	@SuppressWarnings("deprecation")
	public static void switchBlock(Player p) {
		ItemStack off = p.getInventory().getItemInOffHand();
		Block block = p.getTargetBlock(null, 5);
		if (off == null || off.getType() == Material.AIR || !off.getType().isBlock() || block.getType() == Material.AIR) {
			return;
		}
		if (block.getType() != off.getType() || block.getData() != off.getDurability()) {
			Nophysics.setBlocks(block, off.getTypeId(), (byte) off.getDurability(), false);
		}
	}
}
