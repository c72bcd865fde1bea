package com.sk89q.worldedit.bukkit.selections;

// Stand-in: WorldEdit 6's Selection, a cuboid between two corners.

import org.bukkit.Location;

public class Selection {

	private final Location min;
	private final Location max;

	public Selection(Location min, Location max) {
		this.min = min;
		this.max = max;
	}

	public Location getMinimumPoint() {
		return min.clone();
	}

	public Location getMaximumPoint() {
		return max.clone();
	}
}
