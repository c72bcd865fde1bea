package org.bukkit.event.player;

// Stand-in: Bukkit's PlayerTeleportEvent.

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerTeleportEvent extends PlayerMoveEvent {

	public PlayerTeleportEvent(Player player, Location from, Location to) {
		super(player, from, to);
	}
}
