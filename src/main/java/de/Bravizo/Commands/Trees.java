/*
 * Handles /trees: after the system switch and the base permission, it opens the menu, starts a
 * tree or package capture, ends a capture, or sets the per-player paste offset and rotation that
 * the static maps hold for other code to read. Capture state lives in TreeManager's maps, which
 * forget clears before a new capture and on stop.
 */
package de.Bravizo.Commands;

import de.Bravizo.Files.Files;
import de.Bravizo.Files.Variables;
import de.Bravizo.Languages.Messages;
import de.Bravizo.Manager.Trees.TreeManager;
import de.Bravizo.Manager.Trees.TreePackageManager;
import de.Bravizo.System.TreeSystem;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * 
 * The /trees command: the menu, capturing trees and packages, and the tool's offset and rotation
 *
 */
public class Trees implements CommandExecutor {

	// player name -> height offset of the pasted trees
	public static HashMap<String, Integer> yOffset = new HashMap<String, Integer>();
	// player name -> random rotation on or off
	public static HashMap<String, Boolean> rotation = new HashMap<String, Boolean>();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			return true;
		}
		Player p = (Player) sender;
		if (!Files.getConfig().isEnabled("UseTreeSystem")) {
			p.sendMessage(Messages.get(p, "disabled"));
		} else if (!p.hasPermission(Variables.permission + "Trees")) {
			p.sendMessage(Messages.get(p, "noPermission"));
		} else if (args.length == 0) {
			TreeSystem.openTrees(p);
		} else if (args[0].equalsIgnoreCase("help")) {
			p.sendMessage(Messages.get(p, "helpTrees"));
		} else if ((args[0].equalsIgnoreCase("create") || args[0].equalsIgnoreCase("package")) && args.length == 2) {
			if (!p.hasPermission(Variables.permission + "Trees.create")) {
				p.sendMessage(Messages.get(p, "noPermission"));
				return true;
			}
			// Runs before the block check, so even a refused attempt ends a capture still in
			// progress.
			forget(p);
			// The block under the player's feet decides whether a capture may start.
			Material under = p.getLocation().subtract(0, 1, 0).getBlock().getType();
			if (under != Material.GOLD_BLOCK && under != Material.EMERALD_BLOCK) {
				p.sendMessage(Messages.get(p, "stayTrees"));
			} else if (args[0].equalsIgnoreCase("create")) {
				new TreeManager().createTrees(p, args[1]);
			} else {
				// the menu shows names holding "pack-" as packages
				new TreePackageManager().createPackage(p, "pack-" + args[1]);
			}
		} else if (args[0].equalsIgnoreCase("stop")) {
			forget(p);
			// Inventory.remove(Material) takes away every stack of that material, not just one
			// item.
			p.getInventory().remove(Material.SAPLING);
			p.getInventory().remove(Material.CHEST);
			p.sendMessage(Messages.get(p, "stopTrees"));
		} else if (args[0].equalsIgnoreCase("offset") && args.length == 2 && args[1].matches("-?\\d+")) {
			yOffset.put(p.getName(), Integer.parseInt(args[1]));
			p.sendMessage(Messages.get(p, "offsetTrees"));
		} else if (args[0].equalsIgnoreCase("rotation")) {
			// A first use stores false, because the missing key makes the whole expression false;
			// after that each use flips the value, so absent gives false, false gives true, true
			// gives false.
			rotation.put(p.getName(), rotation.containsKey(p.getName()) && !rotation.get(p.getName()));
			p.sendMessage(Messages.get(p, "rotationTrees"));
		} else {
			p.sendMessage(Messages.get(p, "usageTrees"));
		}
		return true;
	}

	// forgets the player's earlier capture, ends it if it still runs, and frees the player
	private static void forget(Player p) {
		TreeManager.treeMap.remove(p.getName());
		TreeManager.signLoc.remove(p.getName());
		TreeManager.treeAmount.remove(p.getName());
		TreeManager.move.remove(p.getName());
		// The task id is removed as it is cancelled, so a second call finds nothing to cancel.
		if (TreeManager.tasks.containsKey(p.getName())) {
			Bukkit.getScheduler().cancelTask(TreeManager.tasks.remove(p.getName()));
		}
	}
}
