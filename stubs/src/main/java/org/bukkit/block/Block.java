package org.bukkit.block;

// Stand-in: a Bukkit Block, a view of one position of its world.

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {

	private final World world;
	private final int x;
	private final int y;
	private final int z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public Material getType() {
		return Material.getMaterial(getTypeId());
	}

	public int getTypeId() {
		return world.getStoredBlock(x, y, z)[0];
	}

	public byte getData() {
		return (byte) world.getStoredBlock(x, y, z)[1];
	}

	public void setType(Material type) {
		setTypeIdAndData(type.getId(), (byte) 0, true);
	}

	public void setData(byte data) {
		setTypeIdAndData(getTypeId(), data, true);
	}

	public boolean setTypeIdAndData(int type, byte data, boolean applyPhysics) {
		// applyPhysics is ignored: no neighbour updates follow, as they do in Bukkit when it is
		// true.
		world.storeBlock(x, y, z, type, data);
		return true;
	}

	public Block getRelative(BlockFace face) {
		return world.getBlockAt(x + face.getModX(), y + face.getModY(), z + face.getModZ());
	}

	public BlockState getState() {
		// Only signs get a subclass; a chest or hopper gets a plain BlockState here, unlike
		// Bukkit.
		return getType() == Material.SIGN_POST ? new Sign(this) : new BlockState(this);
	}
}
