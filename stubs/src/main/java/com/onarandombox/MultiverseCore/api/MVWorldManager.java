/*
 * Keeps the managed worlds by name in insertion order and asks Bukkit on each call which of them
 * are loaded.
 */
package com.onarandombox.MultiverseCore.api;

// Stand-in: Multiverse-Core's world manager: the worlds it manages, loaded or not.

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.WorldType;

public class MVWorldManager {

	private final Map<String, MultiverseWorld> worlds = new LinkedHashMap<>();

	public Collection<MultiverseWorld> getMVWorlds() {
		List<MultiverseWorld> list = new ArrayList<>();
		for (MultiverseWorld world : worlds.values()) {
			if (Bukkit.getWorld(world.getName()) != null) {
				list.add(world);
			}
		}
		return list;
	}

	public Collection<String> getUnloadedWorlds() {
		List<String> list = new ArrayList<>();
		for (String name : worlds.keySet()) {
			if (Bukkit.getWorld(name) == null) {
				list.add(name);
			}
		}
		return list;
	}

	public MultiverseWorld getMVWorld(String name) {
		return Bukkit.getWorld(name) == null ? null : worlds.get(name);
	}

	/**
	 * In this stub env, seed, type and generateStructures are ignored, unlike Multiverse-Core,
	 * which uses them to create the world.
	 */
	public boolean addWorld(String name, World.Environment env, String seed, WorldType type, Boolean generateStructures, String generator) {
		worlds.put(name, new MultiverseWorld(name, generator));
		return loadWorld(name);
	}

	public boolean loadWorld(String name) {
		MultiverseWorld world = worlds.get(name);
		if (world == null) {
			return false;
		}
		WorldCreator creator = new WorldCreator(name);
		if (world.generator != null) {
			creator.generator(world.generator);
		}
		Bukkit.createWorld(creator);
		return true;
	}

	// Unloads the world, removes its folder and forgets it.
	public boolean deleteWorld(String name) {
		World world = Bukkit.getWorld(name);
		if (world != null && !Bukkit.unloadWorld(world, false)) {
			return false;
		}
		File folder = new File(name);
		if (folder.exists()) {
			try (Stream<java.nio.file.Path> paths = Files.walk(folder.toPath())) {
				paths.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
			} catch (IOException e) {
				return false;
			}
		}
		return removeWorldFromConfig(name);
	}

	public boolean removeWorldFromConfig(String name) {
		return worlds.remove(name) != null;
	}
}
