package org.bukkit.event;

// Stand-in: a Bukkit Event; the events the plug-in handles can all be cancelled.

public class Event {

	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
