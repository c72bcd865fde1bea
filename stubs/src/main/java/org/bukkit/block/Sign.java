package org.bukkit.block;

// Stand-in: a Bukkit Sign; its lines are a copy until update() writes them back to the block.

public class Sign extends BlockState {

	private final String[] lines;

	public Sign(Block block) {
		super(block);
		lines = stored().clone();
	}

	private String[] stored() {
		return block.getWorld().getStoredSignLines(block.getX(), block.getY(), block.getZ());
	}

	public String getLine(int index) {
		return lines[index];
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}

	public boolean update() {
		System.arraycopy(lines, 0, stored(), 0, lines.length);
		return true;
	}
}
