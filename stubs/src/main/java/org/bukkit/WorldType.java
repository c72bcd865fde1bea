package org.bukkit;

// Stand-in: Bukkit's WorldType, the constant the plug-in names.

public enum WorldType {
	CUSTOMIZED
}
