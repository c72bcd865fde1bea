/*
 * Handles /world: once the world system is on and the player has the base permission, it opens the
 * world menu or creates or deletes a named world, each of the last two under its own permission.
 */
package de.Bravizo.Commands;

import de.Bravizo.Files.Files;
import de.Bravizo.Files.Variables;
import de.Bravizo.Languages.Messages;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * 
 * The /world command: the world menu, creating and deleting worlds
 *
 */
public class World implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			return true;
		}
		Player p = (Player) sender;
		if (!Files.getConfig().isEnabled("UseWorldSystem")) {
			p.sendMessage(Messages.get(p, "disabled"));
		} else if (!p.hasPermission(Variables.permission + "World")) {
			p.sendMessage(Messages.get(p, "noPermission"));
		} else if (args.length == 0) {
			Files.getWorldSystem().openBravizoPage1(p);
		} else if (args[0].equalsIgnoreCase("help")) {
			p.sendMessage(Messages.get(p, "helpWorld"));
		} else if (args[0].equalsIgnoreCase("create") && args.length == 2) {
			if (!p.hasPermission(Variables.permission + "world.create")) {
				p.sendMessage(Messages.get(p, "noPermission"));
				return true;
			}
			// The world is recorded in the player's user file before WorldSystem creates it.
			Files.getUsers(p.getName()).addWorld(p.getName(), args[1]);
			Files.getWorldSystem().createWorld(p.getName(), args[1]);
			p.sendMessage(Messages.get(p, "createWorld"));
		} else if (args[0].equalsIgnoreCase("delete") && args.length == 2) {
			if (!p.hasPermission(Variables.permission + "world.delete")) {
				p.sendMessage(Messages.get(p, "noPermission"));
				return true;
			}
			// Success is judged by the server itself: the world must be loaded before deleteWorld
			// and gone after it, so a name that was not loaded always gets noDeleteWorld.
			boolean loaded = Bukkit.getWorld(args[1]) != null;
			Files.getWorldSystem().deleteWorld(args[1]);
			if (loaded && Bukkit.getWorld(args[1]) == null) {
				p.sendMessage(Messages.get(p, "deleteWorld"));
			} else {
				p.sendMessage(Messages.get(p, "noDeleteWorld"));
			}
		} else {
			p.sendMessage(Messages.get(p, "usageWorld"));
		}
		return true;
	}
}
