package com.sk89q.worldedit.extent.clipboard;

// Stand-in: WorldEdit 6's Clipboard: the region that //copy took.

import com.sk89q.worldedit.Vector;

public class Clipboard {

	private final Vector min;
	private final Vector max;

	public Clipboard(Vector min, Vector max) {
		this.min = min;
		this.max = max;
	}

	public Vector getMinimumPoint() {
		return min;
	}

	public Vector getMaximumPoint() {
		return max;
	}
}
