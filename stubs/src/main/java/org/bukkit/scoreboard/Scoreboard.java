package org.bukkit.scoreboard;

// Stand-in: a Bukkit Scoreboard: its objectives and their entries.

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Scoreboard {

	private final List<Objective> objectives = new ArrayList<>();

	public Objective registerNewObjective(String name, String criteria) {
		// A name already in use is not rejected, unlike Bukkit, which throws; getObjective then
		// finds the first one registered.
		Objective objective = new Objective(name);
		objectives.add(objective);
		return objective;
	}

	public Objective getObjective(String name) {
		for (Objective objective : objectives) {
			if (objective.getName().equals(name)) {
				return objective;
			}
		}
		return null;
	}

	public Objective getObjective(DisplaySlot slot) {
		for (Objective objective : objectives) {
			if (objective.getDisplaySlot() == slot) {
				return objective;
			}
		}
		return null;
	}

	public Set<String> getEntries() {
		Set<String> entries = new HashSet<>();
		for (Objective objective : objectives) {
			entries.addAll(objective.scores.keySet());
		}
		return entries;
	}
}
