package org.bukkit.scoreboard;

// Stand-in: Bukkit's DisplaySlot.

public enum DisplaySlot {
	SIDEBAR
}
