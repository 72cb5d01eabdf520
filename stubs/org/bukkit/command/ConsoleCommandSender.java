// Stand-in for Bukkit's console (org.bukkit.command.ConsoleCommandSender): prints each message on its own line.
package org.bukkit.command;

public class ConsoleCommandSender {
	public void sendMessage(String message) {
		System.out.println(message);
	}
}
