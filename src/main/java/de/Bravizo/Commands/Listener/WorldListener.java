/*
 * Bukkit listener that limits which worlds a player may enter and offers a menu for travelling to
 * their worlds. Each player's allowed worlds come from a comma-separated string in Files.getUsers.
 * Teleports into other worlds are cancelled unless the target is one of five shared worlds or the
 * player has operator or world.joinall rights. A click in the "§3WorldSystem" menu loads the
 * chosen world through Multiverse or Bukkit, then teleports the player to its stored location or
 * to 0, 80, 0.
 */
package de.Bravizo.Commands.Listener;

import de.Bravizo.Api.Multiverse;
import de.Bravizo.Files.Files;
import de.Bravizo.Files.Variables;
import de.Bravizo.Languages.Messages;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.WorldCreator;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public class WorldListener implements Listener {

	@EventHandler
	public void onTeleport(final PlayerTeleportEvent e) {
		final Player p = e.getPlayer();
		final String world = e.getTo().getWorld().getName();
		// Teleports are always checked here, even when "UseWorldSystem" is disabled. The main world
		// and the four shared worlds are compared case-insensitively; operators and holders of
		// world.joinall are never blocked.
		if (!Arrays.asList(Files.getUsers(p.getName()).getWorlds(p.getName()).split(",")).contains(world)) {
			if (!world.equalsIgnoreCase("world") && !world.equalsIgnoreCase("lobby") && !world.equalsIgnoreCase("plot")
					&& !world.equalsIgnoreCase("bewerbung") && !world.equalsIgnoreCase("buildbattle")) {
				if (!p.isOp() && !p.hasPermission(Variables.permission + "world.joinall")) {
					e.setCancelled(true);
				}
			}
		}
	}

	@EventHandler
	public void onInvClick(final InventoryClickEvent e) {
		if (Files.getConfig().isEnabled("UseWorldSystem")) {
			final Player p = (Player) e.getWhoClicked();
			if (p.getOpenInventory().getTopInventory().getTitle().contains("§3WorldSystem")) {
				if (p.hasPermission(Variables.permission + "World")) {
					if (e.getCurrentItem() != null) {
						if (e.getCurrentItem().getItemMeta() != null) {
							if (e.getCurrentItem().getItemMeta().getDisplayName() != null) {
								// Drops the first two characters of the display name, usually its
								// colour code.
								final String world = e.getCurrentItem().getItemMeta().getDisplayName().substring(2,
										e.getCurrentItem().getItemMeta().getDisplayName().length());
								if (world.equalsIgnoreCase("Next Page")) {
									Files.getWorldSystem().openBravizoPage2(p);
								} else {
									if (Arrays.asList(Files.getUsers(p.getName()).getWorlds(p.getName()).split(",")).contains(world)
											|| p.hasPermission(Variables.permission + "world.joinall")) {
										// Worlds that Multiverse lists as unloaded are loaded
										// through Multiverse. Other worlds go through
										// Bukkit.createWorld, which returns the world if it is
										// loaded and otherwise loads or creates it.
										if (Multiverse.get().getMVWorldManager().getUnloadedWorlds().contains(world)) {
											// Without a stored location, the player lands at 0,
											// 80, 0. Loading must come first because
											// Bukkit.getWorld finds only loaded worlds.
											if ((Files.getLocationz().getLoc(false, world)) == null) {
												Multiverse.get().getMVWorldManager().loadWorld(world);
												p.teleport(new Location(Bukkit.getWorld(world), 0, 80, 0));
											} else {
												Multiverse.get().getMVWorldManager().loadWorld(world);
												p.teleport(Files.getLocationz().getLoc(false, world));
											}
										} else {
											if ((Files.getLocationz().getLoc(false, world)) == null) {
												Bukkit.createWorld(new WorldCreator(world));
												p.teleport(new Location(Bukkit.getWorld(world), 0, 80, 0));
											} else {
												Bukkit.createWorld(new WorldCreator(world));
												p.teleport(Files.getLocationz().getLoc(false, world));
											}
										}
									} else {
										p.closeInventory();
										p.sendMessage(Messages.get(p, "noPermWorld"));
									}
								}
							}
						}
					}
					// Every click in the menu by a permitted player is cancelled, so menu items
					// stay in place.
					e.setCancelled(true);
				} else {
					p.sendMessage(Messages.get(p, "noPermission"));
				}
			}
		}
	}

}
