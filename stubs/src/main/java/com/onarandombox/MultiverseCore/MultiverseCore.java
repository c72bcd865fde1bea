/*
 * Holds one world manager, created empty, unlike Multiverse-Core, which fills it from its saved
 * worlds on enable.
 */
package com.onarandombox.MultiverseCore;

// Stand-in: the Multiverse-Core plug-in.

import org.bukkit.plugin.java.JavaPlugin;

import com.onarandombox.MultiverseCore.api.MVWorldManager;

public class MultiverseCore extends JavaPlugin {

	private final MVWorldManager worldManager = new MVWorldManager();

	public MVWorldManager getMVWorldManager() {
		return worldManager;
	}
}
