package org.bukkit;

// Stand-in: Bukkit's WorldCreator; a generator "plugin:id" comes from that plug-in.

import org.bukkit.generator.ChunkGenerator;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldCreator {

	private final String name;
	private ChunkGenerator generator;

	public WorldCreator(String name) {
		this.name = name;
	}

	public String name() {
		return name;
	}

	public ChunkGenerator generator() {
		return generator;
	}

	public WorldCreator generator(String generator) {
		String[] split = generator.split(":", 2);
		// An unknown plug-in name throws NullPointerException here; Bukkit logs it and sets no
		// generator.
		JavaPlugin plugin = (JavaPlugin) Bukkit.getPluginManager().getPlugin(split[0]);
		this.generator = plugin.getDefaultWorldGenerator(name, split.length > 1 ? split[1] : null);
		return this;
	}
}
