// Stand-in for the Bukkit API, not the real one: only what GriefAlert calls.
package org.bukkit.scheduler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.Plugin;

/** Runs tasks on a thread of its own; a tick is 50 ms. */
public class BukkitScheduler {
	private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(task -> {
		Thread thread = new Thread(task, "Scheduler");
		thread.setDaemon(true);
		return thread;
	});
	private int lastTaskId = 0;

	/** Runs the task after delay ticks and then every period ticks; what it throws is printed and it goes on. */
	public synchronized int scheduleAsyncRepeatingTask(Plugin plugin, final Runnable task, long delay, long period) {
		executor.scheduleAtFixedRate(() -> {
			try {
				task.run();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}, delay * 50, period * 50, TimeUnit.MILLISECONDS);
		return ++lastTaskId;
	}

	/** Cancels every task and waits for a running one to end. */
	public void cancelTasks() throws InterruptedException {
		executor.shutdownNow();
		executor.awaitTermination(5, TimeUnit.SECONDS);
	}
}
