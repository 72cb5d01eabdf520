/*
 * Sets up the shared plugin config. The static cfg is loaded from plugins/LabyBlocker/config.yml
 * when the class is first used. loadConfig then registers the default feature switches and writes
 * them back, and other code reads the switches from cfg afterward.
 */
package de.TelneVan;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {
	/**
	 * The path is relative, so it resolves against the server's working directory, not the
	 * plugin's data folder.
	 */
	private static File file = new File("plugins//LabyBlocker//config.yml");
	public static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

	@SuppressWarnings({ "deprecation" })
	static void loadConfig(YamlConfiguration cfg){
		cfg.options().copyDefaults(true);
		cfg.options().copyHeader(true);
		cfg.options().header("Hier kannst du die verschiedenen LabyMod Funktionen deaktiveren bzw. aktivieren! true = aktiviert, false = deaktiviert");
			     // Defaults only fill keys missing from the loaded file. Because copyDefaults is
			     // on, saveConfig writes them out while values the admin already set stay as they
			     // are.
			     cfg.addDefault("LabyBlocker.DamageIndicator",false);
			     cfg.addDefault("LabyBlocker.Minimap",false);
			     cfg.addDefault("LabyBlocker.Blockbuild",false);
			     cfg.addDefault("LabyBlocker.Potions",true);
			     cfg.addDefault("LabyBlocker.Armour",true);
			     cfg.addDefault("LabyBlocker.Nick",true);
			     cfg.addDefault("LabyBlocker.Extras",true);
			     cfg.addDefault("LabyBlocker.Food",true);
			     cfg.addDefault("LabyBlocker.Animations",true);
			     cfg.addDefault("LabyBlocker.Chat",true);
			     cfg.addDefault("LabyBlocker.GUI",true);
			     
		saveConfig(file, cfg);
	}
	private static void saveConfig(File file , YamlConfiguration cfg){
	     try {
	    	 cfg.save(file);
	     } catch (IOException ex) {
	    	 ex.printStackTrace();
	     }
	 }
}
