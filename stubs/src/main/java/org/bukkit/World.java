package org.bukkit;

// Stand-in: a Bukkit World kept in memory: blocks and sign lines per position, the spawn, and its
// folder. Its worlds are empty (void) until blocks are set.

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.generator.ChunkGenerator;

public class World {

	public enum Environment {
		NORMAL
	}

	private final String name;
	private final ChunkGenerator generator;
	private final Map<List<Integer>, int[]> blocks = new HashMap<>();
	private final Map<List<Integer>, String[]> signLines = new HashMap<>();
	private Location spawn = new Location(this, 0, 80, 0);

	public World(String name, ChunkGenerator generator) {
		this.name = name;
		// The generator is only kept and returned; no chunks are built from it, as Bukkit would
		// build them.
		this.generator = generator;
		getWorldFolder().mkdirs();
	}

	public String getName() {
		return name;
	}

	public ChunkGenerator getGenerator() {
		return generator;
	}

	public File getWorldFolder() {
		return new File(name);
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public Location getSpawnLocation() {
		return spawn.clone();
	}

	public boolean setSpawnLocation(int x, int y, int z) {
		spawn = new Location(this, x, y, z);
		return true;
	}

	public List<Player> getPlayers() {
		List<Player> list = new ArrayList<>();
		for (Player player : Bukkit.getOnlinePlayers()) {
			if (player.getWorld() == this) {
				list.add(player);
			}
		}
		return list;
	}

	// The stand-in's own store behind Block: {id, data}, air where nothing is set.
	public int[] getStoredBlock(int x, int y, int z) {
		int[] block = blocks.get(Arrays.asList(x, y, z));
		return block == null ? new int[] {0, 0} : block;
	}

	public void storeBlock(int x, int y, int z, int id, int data) {
		if (id != Material.SIGN_POST.getId()) {
			signLines.remove(Arrays.asList(x, y, z));
		}
		if (id == 0) {
			blocks.remove(Arrays.asList(x, y, z));
		} else {
			blocks.put(Arrays.asList(x, y, z), new int[] {id, data});
		}
	}

	public String[] getStoredSignLines(int x, int y, int z) {
		return signLines.computeIfAbsent(Arrays.asList(x, y, z), k -> new String[] {"", "", "", ""});
	}
}
