package de.Bravizo.Files;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * 
 * This class allows using of different variables everywhere
 *
 */
public class Variables {
	
	// plugin instance
	public static Plugin plugin = Bukkit.getPluginManager().getPlugin("BravizoTools");
	
	// chat prefix
	public static String prefix = "§3BravizoTools §f: §7";
	
	// update note
	public static String[] update = {"§7BravizoTools v." + plugin.getDescription().getVersion() + " is §4out of date§7!", "§7Download new version§f: §chttp://plugin-site.example/"};
	
	// up to date note
	public static String[] updated = {"§aRunning §7BravizoTools v." + plugin.getDescription().getVersion() + "!", "§7Visit §ahttp://plugin-site.example/ §7to get more information"};
	
	// error messages
	public static String[] noMultiverse = {"§7Multiverse §4not found§7!", "§7Download§f: §chttp://multiverse.plugin-site.example/", "§7Disabling WorldSystem support."};
	
	// error messages
	public static String[] noWorldEdit = {"§7Worldedit§f/§7FastAsyncWorldedit §4not found§7!", "§7Download§f: §chttp://fawe.plugin-site.example/", "§7Disabling TreeSystem support."};
	
	// permission prefix
	public static String permission = "patheriatools.";
	
	// help page text
	public static String[] helpText = {"§3/back", "§3/bc", "§3/bc toggle", "§3/build", "§3/c", "§3/cslabs", "§3/curve help", "§3/fl", "§3/head <name>", "§3/ids", "§3/infotool", "§3/lineswop", "§3/nv", "§3/place", "§3/pw", "§3/pwt <command>", "§3/rp <radius> [blockID]", "§3/rt <4 | 8>",
"§3/setspawn", "§3/spawn", "§3/setwarp <name>", "§3/warp <name>", "§3/speed", "§3/timelapse help", "§3/trees help", "§3/surround <blockID>", "§3/world help", "§3/update", "§3/ln", "§3/gradient help", "§3/plants help", "§3/pbiomes"};
	
	// help page lore
	public static String[] helpLore = {"§7To go back", "§7To get blockchange item", "§7To toggle blockchange", "§7To get building items", "§7Show commandsave help page", "§7To toggle cleverslabs", "§7To show curve help page", "§7To get freeline item", "§7Get head of player", "§7To toggle block ids",
"§7To load infotool", "§7To toggle lineswop", "§7To toggle nightvision", "§7To toggle your range", "§7To toggle particle selection", "§7To load powertool command", "§7Replace blocks with holding block \n §7[ or block ID ]", "§7Rotate and paste worldedit region \n§7[ 4x90° or 8x45° ]", "§7Set worldspawn",
"§7Teleport to worldspawn", "§7To set warp point", "§7Teleport to warp", "§7To load speeditem", "§7To show timelapse help page", "§7To show treetools help page", "§7To surround lapis blocks with blockID", "§7To show world help page", "§7To update plugin", "§7Change language", "§7To show gradient help page", "§7To show plants help page", "§7To open BravizoBiomes interface"};
}
