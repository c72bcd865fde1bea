package com.sk89q.worldedit;

// Stand-in: WorldEdit 6's WorldEdit: one session per player.

import java.util.HashMap;
import java.util.Map;

public class WorldEdit {

	private final Map<String, LocalSession> sessions = new HashMap<>();

	public LocalSession getSession(LocalPlayer player) {
		return sessions.computeIfAbsent(player.getPlayer().getName(), k -> new LocalSession());
	}
}
