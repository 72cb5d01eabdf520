/*
 * Plugin entry point. On enable it prepares the config, registers the join listener and checks the
 * CraftBukkit package suffix against six supported server builds. After a delay it launches the
 * update check. The listener also reads getVersion to pick the matching per-version packet sender.
 */
package de.TelneVan;

import de.TelneVan.listeners.LISTENER_Join;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class LabyBlocker extends JavaPlugin {
	private static LabyBlocker instance;
	
	@SuppressWarnings("deprecation")
	@Override
	public void onEnable() {
		instance = this;
		// This must run before any player joins, so that cfg holds the defaults the version
		// classes fall back on.
		FileManager.loadConfig(FileManager.cfg);
		
		Bukkit.getServer().getPluginManager().registerEvents(new LISTENER_Join(),this);
		
		// Any suffix outside these six disables the plugin, and the comparison ignores case.
		if ((!getVersion().equalsIgnoreCase("v1_8_R1")) && (!getVersion().equalsIgnoreCase("v1_8_R3"))
		&& (!getVersion().equalsIgnoreCase("v1_9_R1")) && (!getVersion().equalsIgnoreCase("v1_10_R1"))
		&& (!getVersion().equalsIgnoreCase("v1_11_R1")) && (!getVersion().equalsIgnoreCase("v1_12_R1"))) {
			Bukkit.getConsoleSender().sendMessage("");
			Bukkit.getConsoleSender().sendMessage("§7[§cLabyBlocker§7] §4Deine Version wird leider nicht unterstützt!");
			Bukkit.getConsoleSender().sendMessage("");
			Bukkit.getServer().getPluginManager().disablePlugin(this);
		}else{
			Bukkit.getConsoleSender().sendMessage("");
			Bukkit.getConsoleSender().sendMessage("§7[§cLabyBlocker§7] §aDas Plugin wurde aktiviert!");
			Bukkit.getConsoleSender().sendMessage("§7[§cLabyBlocker§7] §aDeine Serverversion: "+getVersion());
			Bukkit.getConsoleSender().sendMessage("");
		}
		
		// This task runs on the main thread 100 ticks after enable. The updater then does its
		// network work on its own thread.
		Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
			
			@Override
			public void run() {
				try {
					new PluginUpdaterAPI(LabyBlocker.getInstance(), 45964);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}, 100);
	}
	@Override
	public void onDisable() {
		
	}
	
	public static String getVersion() {
		String packageName = Bukkit.getServer().getClass().getPackage().getName();
		// Example: the package org.bukkit.craftbukkit.v1_12_R1 yields v1_12_R1, the text after the
		// last dot.
		return packageName.substring(packageName.lastIndexOf('.') + 1);
	}
	public static LabyBlocker getInstance(){
		return instance;
	}
}
