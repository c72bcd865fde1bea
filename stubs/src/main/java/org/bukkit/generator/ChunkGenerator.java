package org.bukkit.generator;

// Stand-in: Bukkit's ChunkGenerator. The stand-in's worlds keep their generator and are empty
// until blocks are set, so chunk data holds no blocks.

import java.util.Random;

import org.bukkit.World;

public class ChunkGenerator {

	public static class ChunkData {
	}

	public static class BiomeGrid {
	}

	public ChunkData generateChunkData(World world, Random random, int x, int z, BiomeGrid biome) {
		return null;
	}

	protected final ChunkData createChunkData(World world) {
		return new ChunkData();
	}
}
