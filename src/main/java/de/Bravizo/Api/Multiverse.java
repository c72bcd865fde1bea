package de.Bravizo.Api;

import com.onarandombox.MultiverseCore.MultiverseCore;

import org.bukkit.Bukkit;

/**
 * 
 * This class gives the Multiverse-Core plugin, or null when it is not installed
 *
 */
public class Multiverse {

	public static MultiverseCore get() {
		return (MultiverseCore) Bukkit.getPluginManager().getPlugin("Multiverse-Core");
	}
}
