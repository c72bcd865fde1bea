package org.bukkit.plugin.java;

// Stand-in: Bukkit's JavaPlugin.

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.plugin.Plugin;

public class JavaPlugin extends Plugin {

	/**
	 * The name is not lowercased or checked to belong to this plugin, unlike Bukkit, which does
	 * both.
	 */
	public PluginCommand getCommand(String name) {
		return Bukkit.getPluginCommand(name);
	}

	public ChunkGenerator getDefaultWorldGenerator(String worldName, String id) {
		return null;
	}
}
