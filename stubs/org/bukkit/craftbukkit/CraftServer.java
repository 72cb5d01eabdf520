// Stand-in for CraftBukkit's CraftServer, the running server. The plugin reads the server's version from the package
// of its class: this unversioned one is a server of a version the plugin does not support; the classes
// org.bukkit.craftbukkit.<version>.CraftServer are the supported ones.
package org.bukkit.craftbukkit;

import java.util.UUID;

import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class CraftServer implements Server {
	private final PluginManager pluginManager = new PluginManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final BukkitScheduler scheduler = new BukkitScheduler();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	/** A player of this server's version: the CraftPlayer in the entity package beside this class. */
	public Player createPlayer(UUID id) throws ReflectiveOperationException {
		return (Player) Class.forName(getClass().getPackage().getName() + ".entity.CraftPlayer")
				.getConstructor(UUID.class).newInstance(id);
	}
}
