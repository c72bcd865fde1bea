/*
 * Collects the blocks of the straight line between two block positions, one step per unit of the
 * largest coordinate difference, each axis rounded, all in loc1's world.
 */
package de.Bravizo.Methods.Curve;

import java.util.ArrayList;
import java.util.Iterator;

import org.bukkit.Location;
import org.bukkit.block.Block;

/**
 * 
 * The blocks of the straight line between two locations, both ends included
 *
 */
public class Splines implements Iterable<Block> {

	private ArrayList<Block> blocks = new ArrayList<Block>();

	public Splines(Location loc1, Location loc2) {
		int dx = loc2.getBlockX() - loc1.getBlockX();
		int dy = loc2.getBlockY() - loc1.getBlockY();
		int dz = loc2.getBlockZ() - loc1.getBlockZ();
		int steps = Math.max(Math.abs(dx), Math.max(Math.abs(dy), Math.abs(dz)));
		for (int i = 0; i <= steps; i++) {
			// From (0,0,0) to (5,2,0), steps is 5 and y goes 0,0,1,1,2,2; equal locations give
			// steps 0, where the guard avoids dividing by zero and yields one block.
			double f = steps == 0 ? 0 : (double) i / steps;
			blocks.add(loc1.getWorld().getBlockAt(loc1.getBlockX() + (int) Math.round(dx * f), loc1.getBlockY() + (int) Math.round(dy * f), loc1.getBlockZ() + (int) Math.round(dz * f)));
		}
	}

	@Override
	public Iterator<Block> iterator() {
		return blocks.iterator();
	}
}
