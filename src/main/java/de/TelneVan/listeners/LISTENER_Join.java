/*
 * On each join, optionally greets one player identified by a fixed UUID. It then sends the
 * feature-restriction packet through the version class whose name matches the server's CraftBukkit
 * package suffix.
 */
package de.TelneVan.listeners;

import de.TelneVan.LabyBlocker;
import de.TelneVan.versions.v1_10_R1;
import de.TelneVan.versions.v1_11_R1;
import de.TelneVan.versions.v1_12_R1;
import de.TelneVan.versions.v1_8_R1;
import de.TelneVan.versions.v1_8_R3;
import de.TelneVan.versions.v1_9_R1;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class LISTENER_Join implements Listener {
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		final Player p = e.getPlayer();
		// Tells one specific player which plugin version the server runs
		if(p.getUniqueId().toString().equals("00000000-0000-4000-8000-000000000000")){
			// The greeting runs on the main thread 40 ticks after the join. The final p lets the
			// anonymous task reach the player.
			Bukkit.getScheduler().scheduleSyncDelayedTask(LabyBlocker.getInstance(), new Runnable() {
				@Override
				public void run() {
					p.sendMessage("");
					p.sendMessage("§7[§cLabyBlocker§7] §aDer Server benutzt LabyBlocker v"+LabyBlocker.getInstance().getDescription().getVersion()+"!");
					p.sendMessage("");
				}
			}, 40);
		}
		// These are separate ifs, but at most one can match, since the suffix equals only one
		// string. An unlisted suffix sends nothing.
		if (LabyBlocker.getVersion().equalsIgnoreCase("v1_8_R1")) {
			v1_8_R1.setLabyModSettings(p);
		}
		if (LabyBlocker.getVersion().equalsIgnoreCase("v1_8_R3")) {
			v1_8_R3.setLabyModSettings(p);
		}
		if (LabyBlocker.getVersion().equalsIgnoreCase("v1_9_R1")) {
			v1_9_R1.setLabyModSettings(p);
		}
		if (LabyBlocker.getVersion().equalsIgnoreCase("v1_10_R1")) {
			v1_10_R1.setLabyModSettings(p);
		}
		if (LabyBlocker.getVersion().equalsIgnoreCase("v1_11_R1")) {
			v1_11_R1.setLabyModSettings(p);
		}
		if (LabyBlocker.getVersion().equalsIgnoreCase("v1_12_R1")) {
			v1_12_R1.setLabyModSettings(p);
		}
	}
}
