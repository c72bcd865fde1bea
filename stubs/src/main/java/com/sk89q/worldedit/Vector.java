/*
 * Unlike WorldEdit's Vector, it has no equals or hashCode, so two vectors at the same point are
 * not equal.
 */
package com.sk89q.worldedit;

// Stand-in: WorldEdit 6's Vector.

public class Vector {

	private final double x;
	private final double y;
	private final double z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}

	public Vector add(Vector other) {
		return new Vector(x + other.x, y + other.y, z + other.z);
	}

	public Vector subtract(Vector other) {
		return new Vector(x - other.x, y - other.y, z - other.z);
	}

	public Vector getMinimum(Vector other) {
		return new Vector(Math.min(x, other.x), Math.min(y, other.y), Math.min(z, other.z));
	}

	public Vector getMaximum(Vector other) {
		return new Vector(Math.max(x, other.x), Math.max(y, other.y), Math.max(z, other.z));
	}
}
