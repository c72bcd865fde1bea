/*
 * Keeps the plugin's shared file and system objects in static fields, created once when the class
 * is first used, and hands out a cached Users object per player name.
 */
package de.Bravizo.Files;

import de.Bravizo.System.WorldSystem;

import java.util.HashMap;

/**
 * 
 * This class holds one instance of each file, and one Users file per player
 *
 */
public class Files {

	private static Config config = new Config();
	private static HashMap<String, Users> users = new HashMap<String, Users>();
	private static WorldSystem worldSystem = new WorldSystem();
	private static Locationz locationz = new Locationz();
	private static UUIDFetcher uuidFetcher = new UUIDFetcher();

	public static Config getConfig() {
		return config;
	}

	/**
	 * Creates the Users object on the first request for a name and returns that same object
	 * afterwards.
	 */
	public static Users getUsers(String playername) {
		if (!users.containsKey(playername)) {
			users.put(playername, new Users(playername));
		}
		return users.get(playername);
	}

	public static WorldSystem getWorldSystem() {
		return worldSystem;
	}

	public static Locationz getLocationz() {
		return locationz;
	}

	public static UUIDFetcher getUuidFetcher() {
		return uuidFetcher;
	}
}
