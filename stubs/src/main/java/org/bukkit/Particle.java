package org.bukkit;

// Stand-in: Bukkit's Particle, the kind the plug-in uses.

public enum Particle {
	FLAME
}
