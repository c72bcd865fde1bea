package org.bukkit.scheduler;

// Stand-in: Bukkit's scheduler; the host's tick() runs the tasks that are due.

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final Map<Integer, long[]> times = new LinkedHashMap<>();
	private final Map<Integer, Runnable> tasks = new LinkedHashMap<>();
	private long currentTick;
	private int lastId;

	// A task with delay 0 first runs on the next tick.
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		lastId++;
		times.put(lastId, new long[] {currentTick + Math.max(delay, 0), Math.max(period, 1)});
		tasks.put(lastId, task);
		return lastId;
	}

	public void cancelTask(int id) {
		times.remove(id);
		tasks.remove(id);
	}

	public void tick() {
		currentTick++;
		for (int id : new ArrayList<>(tasks.keySet())) {
			long[] time = times.get(id);
			if (time != null && time[0] < currentTick) {
				time[0] += time[1];
				tasks.get(id).run();
			}
		}
	}
}
