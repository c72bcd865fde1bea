package com.sk89q.worldedit;

// Stand-in: WorldEdit 6's LocalPlayer, a wrapped Bukkit player.

import org.bukkit.entity.Player;

public class LocalPlayer {

	private final Player player;

	public LocalPlayer(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}
}
