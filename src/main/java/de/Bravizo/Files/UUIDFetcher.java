package de.Bravizo.Files;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;

/**
 * 
 * This class gets the uuid of a player name and keeps it once known
 *
 */
public class UUIDFetcher {

	private HashMap<String, UUID> uuids = new HashMap<String, UUID>();

	@SuppressWarnings("deprecation")
	public UUID getUuid(String playername) {
		if (!uuids.containsKey(playername)) {
			uuids.put(playername, Bukkit.getOfflinePlayer(playername).getUniqueId());
		}
		return uuids.get(playername);
	}
}
