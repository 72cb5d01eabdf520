/*
 * Checks for a newer release in the background. The constructor validates its input, makes sure
 * LabyBlocker/updater.yml exists with an aktiviert switch, and starts the thread. run fetches a
 * JSON document over HTTP, takes its version field, compares it with the plugin's own version and
 * prints the outcome to the console. The resource id and the last fetched version are kept in
 * static fields shared by all instances.
 */
package de.TelneVan;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class PluginUpdaterAPI extends Thread {
	private static Plugin plugin;
	private static int id;
	private final boolean log;
	private boolean enabled = true;
	private URL url;
	/**
	 * Because this is static, a version fetched by one run stays set for later instances, even
	 * when their response lacks one.
	 */
	private static String currentVersion = null;

	/**
	 * Logging is on here. Constructing the object is enough, because the constructor starts the
	 * thread itself.
	 */
	public PluginUpdaterAPI(Plugin plugin, int resourceID) throws IOException {
		this(plugin, resourceID, true);
	}

	private PluginUpdaterAPI(Plugin plugin, int resourceID, boolean log) throws IOException {
		if (plugin == null) {
			throw new IllegalArgumentException("Das Plugin existiert nicht!");
		}else if (resourceID == 0) {
			throw new IllegalArgumentException("Die Plugin-ID darf nicht null entsprechen!");
		}

		PluginUpdaterAPI.plugin = plugin;
		PluginUpdaterAPI.id = resourceID;
		this.log = log;
		// The system property labyblocker.updater.url can override the base URL. The resource id
		// is appended with no separator, so the base must end where the id belongs.
		this.url = new URL(System.getProperty("labyblocker.updater.url", "https://api.inventivetalent.org/spigot/resource-simple/") + resourceID);

		// The file sits in a folder named LabyBlocker inside the parent of the plugin's data
		// folder, whatever the plugin itself is named.
		File cfgDir = new File(plugin.getDataFolder().getParentFile(), "LabyBlocker");
		File cfg = new File(cfgDir, "updater.yml");
		YamlConfiguration yamlcfg = new YamlConfiguration();
		if (!cfgDir.exists())
			cfgDir.mkdirs();

		// Only a newly created file gets the header and aktiviert: true. An existing file is read
		// as is, and a missing aktiviert key there reads as false, which turns the check off.
		if (!cfg.exists()) {
			cfg.createNewFile();
			yamlcfg.options().header(
					"Hier kannst du den Updater konfigurieren! Er sucht bei Serverstart automatisch eine neuere Version des Plugins!");
			yamlcfg.options().copyDefaults(true);
			yamlcfg.addDefault("aktiviert", true);
			yamlcfg.save(cfg);
		}

		try {
			yamlcfg.load(cfg);
		} catch (InvalidConfigurationException e) {
			e.printStackTrace();
			// Invalid YAML returns before super.start, so no check runs.
			return;
		}

		this.enabled = yamlcfg.getBoolean("aktiviert");
		super.start();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void run() {
		// This is checked again here because the thread may run after the plugin was disabled.
		if (!plugin.isEnabled())
			return;

		if (!enabled)
			return;

		if (log){
			Bukkit.getConsoleSender().sendMessage("");
			Bukkit.getConsoleSender().sendMessage("§7[§cLabyBlocker§7] §7Es wird nach Updates gesucht!");
		}
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestProperty("User-Agent",
					"Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10.4; en-US; rv:1.9.2.2) Gecko/20100316 Firefox/3.6.2");
			connection.setRequestMethod("GET");
			BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));

			String inputLine;
			// Lines are joined without separators, which JSON tolerates, since line breaks between
			// tokens are only whitespace.
			String content = "";
			while ((inputLine = in.readLine()) != null) {
				content = String.format("%s%s", content, inputLine);
			}
			in.close();
			JSONObject json = null;
			try {
				json = (JSONObject) new JSONParser().parse(content);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			if ((json != null) && json.containsKey("version")) {
				String version = (String) json.get("version");
				if ((version != null) && (!version.isEmpty())) {
					currentVersion = version;
				}
			}

			// This is reached when the response had no usable version and no earlier run stored
			// one.
			if (currentVersion == null) {
				if (log) {
					plugin.getLogger().warning("Ungültige Angaben:");
					plugin.getLogger().warning("Entweder der Autor hat das Plugin falsch konfiguriert oder etwas stimmt mir der API nicht!");
				}
				return;
			}

			// Any difference counts as a newer version, because versions are compared as plain
			// strings, not ordered. Example: remote 1.2 against local 1.3 still prints the update
			// message.
			if (!currentVersion.equals(plugin.getDescription().getVersion())){
				Bukkit.getConsoleSender().sendMessage(" ");
				Bukkit.getConsoleSender().sendMessage("§7[§cLabyBlocker§7] §7Neuere Version gefunden: §c"
						+ currentVersion + "!");
				Bukkit.getConsoleSender().sendMessage(
						"§7[§cLabyBlocker§7] §7Deine Version: "
								+ "§c(" + plugin.getDescription().getVersion() + ")");
				Bukkit.getConsoleSender().sendMessage("§7[§cLabyBlocker§7] §7Lade sie dir hier herunter: §c"
						+ "http://www.spigotmc.org/resources/" + id);
				Bukkit.getConsoleSender().sendMessage(" ");
			}else if (log) {
				Bukkit.getConsoleSender().sendMessage("§7[§cLabyBlocker§7] §7Es wurden §akeine Updates §7gefunden!");
			}
		} catch (IOException e) {
			// With log off, connection failures stay silent. The response code is read only to
			// report the HTTP status.
			if (log) {
				if (connection != null){
					try {
						int code = connection.getResponseCode();
						plugin.getLogger().warning("Die API gibt folgenden Code aus: " + code);
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				}
				Bukkit.getConsoleSender().sendMessage("§7[§cLabyBlocker§7] §7Es konnte §ckeine Verbindung §7zu SpigotMC hergestellt werden!");
				Bukkit.getConsoleSender().sendMessage("");
			}
		}
	}
}
