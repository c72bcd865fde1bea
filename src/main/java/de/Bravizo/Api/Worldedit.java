/*
 * Looks up the WorldEdit plugin by its registered name and tells whether the server has it loaded.
 */
package de.Bravizo.Api;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;

import org.bukkit.Bukkit;

/**
 * 
 * This class gives the WorldEdit plugin
 *
 */
public class Worldedit {

	public static WorldEditPlugin get() {
		return (WorldEditPlugin) Bukkit.getPluginManager().getPlugin("WorldEdit");
	}

	public static boolean isInstalled() {
		return get() != null;
	}
}
