// Stand-in for Bukkit's JavaPlugin (org.bukkit.plugin.java.JavaPlugin): described by the plugin.yml beside its classes.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private final PluginDescriptionFile description =
			new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
	private boolean enabled;

	public void onEnable() {
	}

	public void onDisable() {
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	public final PluginDescriptionFile getDescription() {
		return description;
	}

	/**
	 * Bukkit's PluginLogger prefixes messages with the plugin name; this plain logger does not.
	 */
	public final Logger getLogger() {
		return Logger.getLogger(description.getName());
	}

	public final File getDataFolder() {
		return new File("plugins", description.getName());
	}
}
