/*
 * Holds every player-facing text in an English and a German map, both filled once in the static
 * block when the class loads. get picks the map from the language stored for the player and falls
 * back to English, so callers need only a key and a possibly null player.
 */
package de.Bravizo.Languages;

import de.Bravizo.Files.Files;
import de.Bravizo.Files.Variables;

import java.util.HashMap;

import org.bukkit.entity.Player;

/**
 * 
 * This class gives every text in the player's language: de or en (also without a player)
 *
 */
public class Messages {

	/**
	 * Both maps hold the same keys, since put is the only code that fills them and always writes
	 * both.
	 */
	private static HashMap<String, String> en = new HashMap<String, String>();
	private static HashMap<String, String> de = new HashMap<String, String>();

	static {
		// Variables.prefix is read here at class load, so the prefixed texts keep whatever value
		// it had then.
		put("prefix", Variables.prefix, Variables.prefix);
		put("noPermission", Variables.prefix + "§cYou don't have the permission to do that!", Variables.prefix + "§cDazu hast du keine Rechte!");
		put("noPermWorld", Variables.prefix + "§cYou may not enter this world!", Variables.prefix + "§cDiese Welt darfst du nicht betreten!");
		put("disabled", Variables.prefix + "§cThis system is switched off.", Variables.prefix + "§cDieses System ist ausgeschaltet.");
		// trees; the sign marker is the same in both languages, so every sign is found
		put("brushTrees", Variables.prefix + "You got the tree tool: right-click to place a tree.", Variables.prefix + "Du hast das Baumwerkzeug: Rechtsklick setzt einen Baum.");
		put("sign1Trees", "§2[Trees]", "§2[Trees]");
		put("sign2Trees", "§7click me", "§7klick mich");
		put("destroyTrees", Variables.prefix + "Sneak to break a tree sign.", Variables.prefix + "Schleiche, um ein Baumschild abzubauen.");
		put("waitTrees", "§cPlease wait until the tree is saved!", "§cBitte warte, bis der Baum gespeichert ist!");
		put("itemTrees", "§2Next tree", "§2Nächster Baum");
		put("packageTrees", "§2Next package tree", "§2Nächster Paketbaum");
		put("stayTrees", Variables.prefix + "Stand on a gold or emerald block!", Variables.prefix + "Stelle dich auf einen Gold- oder Smaragdblock!");
		put("stopTrees", Variables.prefix + "Tree capture stopped.", Variables.prefix + "Baumaufnahme beendet.");
		put("offsetTrees", Variables.prefix + "Tree height offset set.", Variables.prefix + "Höhenversatz der Bäume gesetzt.");
		put("rotationTrees", Variables.prefix + "Random tree rotation switched.", Variables.prefix + "Zufällige Baumdrehung umgeschaltet.");
		put("usageTrees", Variables.prefix + "/trees help", Variables.prefix + "/trees help");
		put("helpTrees", Variables.prefix + "§3/trees §7menu, §3/trees create <name>§7, §3/trees package <name>§7, §3/trees stop§7, §3/trees offset <y>§7, §3/trees rotation",
				Variables.prefix + "§3/trees §7Menü, §3/trees create <Name>§7, §3/trees package <Name>§7, §3/trees stop§7, §3/trees offset <y>§7, §3/trees rotation");
		// worlds
		put("createWorld", Variables.prefix + "World created.", Variables.prefix + "Welt erstellt.");
		// World delete answers with one of these two keys, depending on whether the world is gone
		// afterwards.
		put("deleteWorld", Variables.prefix + "World deleted.", Variables.prefix + "Welt gelöscht.");
		put("noDeleteWorld", Variables.prefix + "§cThis world can't be deleted.", Variables.prefix + "§cDiese Welt kann nicht gelöscht werden.");
		put("usageWorld", Variables.prefix + "/world help", Variables.prefix + "/world help");
		put("helpWorld", Variables.prefix + "§3/world §7menu, §3/world create <name>§7, §3/world delete <name>",
				Variables.prefix + "§3/world §7Menü, §3/world create <Name>§7, §3/world delete <Name>");
		// timelapse
		put("nextTimelapse", "§3Timelapse running §7(/timelapse stop)", "§3Zeitraffer läuft §7(/timelapse stop)");
		put("startTimelapse", Variables.prefix + "Timelapse started.", Variables.prefix + "Zeitraffer gestartet.");
		put("stopTimelapse", Variables.prefix + "Timelapse stopped.", Variables.prefix + "Zeitraffer beendet.");
		put("usageTimelapse", Variables.prefix + "/timelapse help", Variables.prefix + "/timelapse help");
		put("helpTimelapse", Variables.prefix + "§3/timelapse <seconds> <command>§7, §3/timelapse stop",
				Variables.prefix + "§3/timelapse <Sekunden> <Befehl>§7, §3/timelapse stop");
		// tools
		put("undo", Variables.prefix + "Undone.", Variables.prefix + "Rückgängig gemacht.");
		put("noUndo", Variables.prefix + "§cNothing to undo.", Variables.prefix + "§cNichts rückgängig zu machen.");
		// The users test expects getCommandNames to return this text as its only entry while a
		// player has no saved command.
		put("noCommands", "§7No commands saved", "§7Keine Befehle gespeichert");
	}

	private static void put(String key, String english, String german) {
		en.put(key, english);
		de.put(key, german);
	}

	/**
	 * Asking for a key that no put call added returns null from the map in either language.
	 */
	public static String get(Player p, String key) {
		// Looking up the language through Files.getUsers also creates and caches a Users entry for
		// that player. The check ignores case, so De or DE selects German too; the German test in
		// CallsTest shows a de_DE client locale with nothing stored does as well.
		if (p != null && Files.getUsers(p.getName()).getLanguage(p.getName()).equalsIgnoreCase("de")) {
			return de.get(key);
		}
		// A null player, or any stored language other than de, such as en or fr, gets the English
		// text.
		return en.get(key);
	}
}
