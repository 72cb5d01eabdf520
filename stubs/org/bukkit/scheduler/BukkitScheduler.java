// Stand-in for Bukkit's scheduler (org.bukkit.scheduler.BukkitScheduler): runs each task on the server's tick
// that many ticks after it was scheduled.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final List<Task> tasks = new ArrayList<>();
	private long currentTick;
	private int lastId;

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		// Returns -1 for a disabled plugin; Bukkit throws IllegalPluginAccessException.
		if (!plugin.isEnabled()) {
			return -1;
		}
		tasks.add(new Task(plugin, task, currentTick + delay));
		return ++lastId;
	}

	public void cancelTasks(Plugin plugin) {
		tasks.removeIf(task -> task.plugin == plugin);
	}

	public void tick() {
		currentTick++;
		for (Task task : new ArrayList<>(tasks)) {
			if (task.dueTick <= currentTick && tasks.remove(task)) {
				task.runnable.run();
			}
		}
	}

	private static class Task {
		final Plugin plugin;
		final Runnable runnable;
		final long dueTick;

		Task(Plugin plugin, Runnable runnable, long dueTick) {
			this.plugin = plugin;
			this.runnable = runnable;
			this.dueTick = dueTick;
		}
	}
}
