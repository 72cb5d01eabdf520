// Stand-in for the Minecraft server's start (org.bukkit.craftbukkit.Main): java org.bukkit.craftbukkit.Main <version>
// starts a server of that version (v1_12_R1, ...; a name with no CraftServer of its own gives a version the plugin does
// not support) in the working folder, enables the plugin that plugin.yml on the classpath names, ticks 20 times a
// second and reads console lines: "join <uuid>" lets a player of that version join, "stop" disables the plugin and ends.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.Bukkit;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public class Main {
	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %4$s: %5$s%6$s%n");
		CraftServer server;
		try {
			server = (CraftServer) Class.forName("org.bukkit.craftbukkit." + args[0] + ".CraftServer").newInstance();
		} catch (ClassNotFoundException e) {
			server = new CraftServer();
		}
		Bukkit.setServer(server);
		String main = new PluginDescriptionFile(Main.class.getClassLoader().getResourceAsStream("plugin.yml")).getMain();
		Plugin plugin = (Plugin) Class.forName(main).newInstance();
		server.getPluginManager().enablePlugin(plugin);

		BlockingQueue<String> commands = new LinkedBlockingQueue<>();
		Thread console = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for (String line; (line = in.readLine()) != null;) {
					commands.add(line.trim());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			commands.add("stop");
		});
		console.setDaemon(true);
		console.start();
		while (true) {
			for (String command; (command = commands.poll()) != null;) {
				if (command.equals("stop")) {
					server.getPluginManager().disablePlugin(plugin);
					System.exit(0);
				} else if (command.startsWith("join ")) {
					UUID id = UUID.fromString(command.substring(5).trim());
					server.getPluginManager().callEvent(new PlayerJoinEvent(server.createPlayer(id)));
				} else if (!command.isEmpty()) {
					System.out.println("Commands: join <uuid>, stop");
				}
			}
			server.getScheduler().tick();
			Thread.sleep(50);
		}
	}
}
