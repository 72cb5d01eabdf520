// Stand-in for Bukkit's Server interface (org.bukkit.Server).
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	PluginManager getPluginManager();

	ConsoleCommandSender getConsoleSender();

	BukkitScheduler getScheduler();
}
