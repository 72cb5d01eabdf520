// Stand-in for Bukkit's YamlConfiguration (org.bukkit.configuration.file.YamlConfiguration), on snakeyaml:
// a dotted path such as LabyBlocker.Chat is a key in nested maps, and a value set in the file wins over its default.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private boolean copyDefaults;
	private String header;

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(file);
		} catch (FileNotFoundException e) {
			// a missing file loads empty
		} catch (IOException | InvalidConfigurationException e) {
			// Bukkit logs a failed load as severe here instead of printing the trace.
			e.printStackTrace();
		}
		return config;
	}

	@SuppressWarnings("unchecked")
	public void load(File file) throws IOException, InvalidConfigurationException {
		Object data;
		try (InputStream in = new FileInputStream(file)) {
			data = new Yaml().load(in);
		} catch (YAMLException e) {
			throw new InvalidConfigurationException(file + ": " + e.getMessage());
		}
		if (data != null && !(data instanceof Map)) {
			throw new InvalidConfigurationException(file + " does not hold a map of keys");
		}
		values.clear();
		if (data != null) {
			values.putAll((Map<String, Object>) data);
		}
	}

	public void save(File file) throws IOException {
		StringBuilder text = new StringBuilder();
		if (header != null) {
			for (String line : header.split("\n")) {
				text.append("# ").append(line).append('\n');
			}
			text.append('\n');
		}
		DumperOptions style = new DumperOptions();
		style.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		text.append(new Yaml(style).dump(copyDefaults ? merge(defaults, values) : values));
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
	}

	public Options options() {
		return new Options();
	}

	@SuppressWarnings("unchecked")
	public void addDefault(String path, Object value) {
		Map<String, Object> map = defaults;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			map = (Map<String, Object>) map.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
		}
		map.put(keys[keys.length - 1], value);
	}

	public boolean getBoolean(String path) {
		Object value = get(values, path);
		if (!(value instanceof Boolean)) {
			value = get(defaults, path);
		}
		return value instanceof Boolean && (Boolean) value;
	}

	private static Object get(Map<String, Object> map, String path) {
		Object value = map;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> merge(Map<String, Object> defaults, Map<String, Object> values) {
		Map<String, Object> merged = new LinkedHashMap<>(values);
		defaults.forEach((key, def) -> merged.merge(key, def, (set, unused) -> set instanceof Map && def instanceof Map
				? merge((Map<String, Object>) def, (Map<String, Object>) set) : set));
		return merged;
	}

	public class Options {
		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}

		public Options copyHeader(boolean value) {
			// the defaults here carry no header of their own, so there is none to copy
			return this;
		}

		public Options header(String value) {
			header = value;
			return this;
		}
	}
}
