package org.bukkit;

// Stand-in: the Bukkit Server, over the state that the Bukkit stand-in keeps.

import java.util.List;

public class Server {

	public World getWorld(String name) {
		return Bukkit.getWorld(name);
	}

	public List<World> getWorlds() {
		return Bukkit.getWorlds();
	}

	public boolean unloadWorld(World world, boolean save) {
		return Bukkit.unloadWorld(world, save);
	}
}
