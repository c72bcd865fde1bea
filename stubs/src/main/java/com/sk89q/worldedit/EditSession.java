/*
 * Records no changed blocks and sets no change limit, unlike WorldEdit's EditSession, so nothing
 * here can be undone and no MaxChangedBlocksException is thrown.
 */
package com.sk89q.worldedit;

// Stand-in: WorldEdit 6's EditSession on a Bukkit world; with the queue on, changes wait for
// flushQueue, and a mask limits what they change.

import java.util.ArrayList;
import java.util.List;

import org.bukkit.World;

import com.sk89q.worldedit.function.mask.Mask;

public class EditSession {

	private final World world;
	private final List<Object[]> queue = new ArrayList<>();
	private boolean queued;
	private Mask mask;

	public EditSession(World world) {
		this.world = world;
	}

	public void enableQueue() {
		queued = true;
	}

	public void flushQueue() {
		queued = false;
		for (Object[] change : queue) {
			setBlock((Vector) change[0], (Integer) change[1], (Integer) change[2]);
		}
		queue.clear();
	}

	public void setMask(Mask mask) {
		this.mask = mask;
	}

	public int getBlockType(Vector pos) {
		return world.getStoredBlock(pos.getBlockX(), pos.getBlockY(), pos.getBlockZ())[0];
	}

	public int getBlockData(Vector pos) {
		return world.getStoredBlock(pos.getBlockX(), pos.getBlockY(), pos.getBlockZ())[1];
	}

	public boolean setBlock(Vector pos, int type, int data) {
		if (mask != null && !mask.test(pos)) {
			return false;
		}
		if (queued) {
			queue.add(new Object[] {pos, type, data});
		} else {
			world.storeBlock(pos.getBlockX(), pos.getBlockY(), pos.getBlockZ(), type, data);
		}
		return true;
	}
}
