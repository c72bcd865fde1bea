package org.bukkit;

// Stand-in: Bukkit 1.12's Material, the constants the plug-in and its tests name, with their ids.

public enum Material {
	AIR(0), STONE(1), DIRT(3), SAPLING(6), LOG(17), LEAVES(18), SPONGE(19), WOOL(35), GOLD_BLOCK(41),
	DOUBLE_STEP(43), CHEST(54), SIGN_POST(63), EMERALD_BLOCK(133), HOPPER(154), CONCRETE(251),
	DIAMOND(264), NAME_TAG(421), SPECTRAL_ARROW(439);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public boolean isBlock() {
		return id < 256;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
