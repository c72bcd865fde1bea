/*
 * The setters here only store values in fields; Multiverse-Core also applies such settings to the
 * world.
 */
package com.onarandombox.MultiverseCore.api;

// Stand-in: a Multiverse-Core world; the setters keep its settings.

import org.bukkit.Location;

public class MultiverseWorld {

	public final String generator;
	public boolean allowAnimalSpawn = true;
	public boolean allowMonsterSpawn = true;
	public boolean enableWeather = true;
	public String difficulty = "easy";
	public String gameMode = "survival";
	public Location spawnLocation;
	private final String name;

	public MultiverseWorld(String name, String generator) {
		this.name = name;
		this.generator = generator;
	}

	public String getName() {
		return name;
	}

	public void setAllowAnimalSpawn(boolean allow) {
		allowAnimalSpawn = allow;
	}

	public void setAllowMonsterSpawn(boolean allow) {
		allowMonsterSpawn = allow;
	}

	public void setDifficulty(String difficulty) {
		this.difficulty = difficulty;
	}

	public void setEnableWeather(boolean enable) {
		enableWeather = enable;
	}

	public void setSpawnLocation(Location spawn) {
		spawnLocation = spawn;
	}

	public void setGameMode(String gameMode) {
		this.gameMode = gameMode;
	}
}
