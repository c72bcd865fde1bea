package de.Bravizo.Languages;

import org.bukkit.entity.Player;

/**
 * 
 * This class gets the language of a player's client, e.g. de_DE
 *
 */
public class Detection {

	public static String get(Player p) {
		return p.getLocale();
	}
}
