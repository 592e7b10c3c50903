// Stand-in for the Bukkit API, not Bukkit.
package org.bukkit.scheduler;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final Map<Runnable, long[]> tasks = new LinkedHashMap<Runnable, long[]>();
	private long currentTick;

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		// Re-adding a Runnable replaces its entry; Bukkit would run both.
		this.tasks.put(task, new long[] {this.currentTick + delay, Math.max(1, period)});
		return this.tasks.size();
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			this.currentTick++;
			for (Map.Entry<Runnable, long[]> task : this.tasks.entrySet()) {
				if (task.getValue()[0] <= this.currentTick) {
					task.getValue()[0] += task.getValue()[1];
					task.getKey().run();
				}
			}
		}
	}
}
