package org.bukkit.event;

// Stand-in: Bukkit's Listener.

public interface Listener {
}
