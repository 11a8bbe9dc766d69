/* Stand-in for Bukkit's BukkitRunnable (stubs/): a task that the stand-in Server runs by ticks. */
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable, BukkitTask {
	public Plugin plugin;
	public long next;
	public long period;

	/** Runs after delay ticks, then every period ticks; a period of 0 runs once. */
	public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
		this.plugin = plugin;
		this.next = delay;
		this.period = period;
		Bukkit.getServer().tasks.add(this);
		return this;
	}
}
