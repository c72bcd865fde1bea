package org.bukkit.scoreboard;

// Stand-in: a Bukkit Objective.

import java.util.HashMap;
import java.util.Map;

public class Objective {

	final Map<String, Integer> scores = new HashMap<>();
	private final String name;
	private String displayName;
	private DisplaySlot slot;

	Objective(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public DisplaySlot getDisplaySlot() {
		return slot;
	}

	public void setDisplaySlot(DisplaySlot slot) {
		// Another objective can keep this slot too, while Bukkit gives a slot one objective.
		this.slot = slot;
	}

	public Score getScore(String entry) {
		return new Score(this, entry);
	}
}
