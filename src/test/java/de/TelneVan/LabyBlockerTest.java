/*
 * Runs each scenario against org.bukkit.craftbukkit.Main in a separate JVM on this test's
 * classpath, inside a fresh folder under target/servers, and judges the plugin by its console
 * output and the files it writes. Server owns that process, and its reader thread copies every
 * output line into a shared buffer. waitFor polls that buffer, and stop returns it once the
 * process has exited. A test builds a Server, may send console lines and wait for text, and ends
 * with stop. The update tests first start a local resource API and pass its address as the
 * labyblocker.updater.url system property.
 */
package de.TelneVan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.sun.net.httpserver.HttpServer;

import org.bukkit.plugin.PluginDescriptionFile;
import org.inventivetalent.api.ResourceApi;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.yaml.snakeyaml.Yaml;

/** Runs the plugin in the stand-in server (stubs/), one process a test, in a working folder under target/servers. */
class LabyBlockerTest {
	/**
	 * The tests expect the version message to reach a player with this id, and no message at all
	 * to reach OTHER_UUID.
	 */
	static final String VERSION_UUID = "00000000-0000-4000-8000-000000000000";
	static final String OTHER_UUID = "11111111-2222-4333-8444-555555555555";
	static final String VERSION = new PluginDescriptionFile(LabyBlockerTest.class.getResourceAsStream("/plugin.yml")).getVersion();

	@Test
	void startWritesConfigAndKeepsWhatTheUserSet() throws Exception {
		Path dir = folder("start", "config.yml", "LabyBlocker:\n  Chat: false\n");
		Server server = new Server(dir, "v1_12_R1");
		assertTrue(server.waitFor("§aDeine Serverversion: v1_12_R1", 20000));
		assertTrue(server.stop().contains("§aDas Plugin wurde aktiviert!"));

		String config = new String(Files.readAllBytes(dir.resolve("plugins/LabyBlocker/config.yml")), StandardCharsets.UTF_8);
		assertTrue(config.startsWith("# Hier kannst du die verschiedenen LabyMod Funktionen deaktiveren bzw. aktivieren!"));
		Map<?, ?> keys = (Map<?, ?>) ((Map<?, ?>) new Yaml().load(config)).get("LabyBlocker");
		assertEquals(11, keys.size());
		assertEquals(false, keys.get("Chat"));
		assertEquals(false, keys.get("DamageIndicator"));
		assertEquals(true, keys.get("GUI"));
	}

	@Test
	void unsupportedVersionDisablesThePlugin() throws Exception {
		Server server = new Server(folder("unsupported", null, null), "v1_7_R4");
		// disablePlugin logs this line only while the plugin is enabled, and stop has not been
		// sent yet, so here it can only come from the plugin turning itself off.
		assertTrue(server.waitFor("Disabling LabyBlocker", 20000));
		// Disabling removed the plugin's listeners from the PluginManager, so this join must print
		// no payload line.
		server.send("join " + OTHER_UUID);
		String output = server.stop();
		assertTrue(output.contains("§4Deine Version wird leider nicht unterstützt!"));
		assertFalse(output.contains("payload"));
	}

	@ParameterizedTest
	@ValueSource(strings = { "v1_8_R1", "v1_8_R3", "v1_9_R1", "v1_10_R1", "v1_11_R1", "v1_12_R1" })
	void joiningPlayerGetsTheFunctionsSetFalse(String version) throws Exception {
		Server server = new Server(folder(version, "config.yml", "LabyBlocker:\n  Chat: false\n  Minimap: true\n"), version);
		// Main puts join and stop in one command queue and handles them in order, so the join is
		// handled before the plugin is disabled.
		server.send("join " + OTHER_UUID);
		String output = server.stop();
		// PlayerConnection prints the map as a TreeMap, so the keys appear sorted. Only the
		// functions set false are expected: Minimap, set true, is absent.
		assertTrue(output.contains("[" + OTHER_UUID + "] payload LABYMOD: {BLOCKBUILD=false, CHAT=false, DAMAGEINDICATOR=false}\n"));
		// This counts the occurrences of "payload". One occurrence splits the output into 2 parts,
		// and 2 - 1 = 1. Because the output ends in a newline, a last occurrence still leaves a
		// trailing part to count.
		assertEquals(1, output.split("payload").length - 1);
	}

	@Test
	void onePlayerIsToldThePluginVersion() throws Exception {
		Server server = new Server(folder("version", null, null), "v1_12_R1");
		server.send("join " + OTHER_UUID);
		server.send("join " + VERSION_UUID);
		assertTrue(server.waitFor("[" + VERSION_UUID + "] message: §7[§cLabyBlocker§7] §aDer Server benutzt LabyBlocker v" + VERSION + "!", 20000));
		assertFalse(server.stop().contains("[" + OTHER_UUID + "] message"));
	}

	@Nested
	class UpdateCheck {
		@Test
		void newerVersionIsAnnounced() throws Exception {
			Path dir = folder("update-newer", null, null);
			String output = check(dir, "Lade sie dir hier herunter", "45964=9.9");
			assertTrue(output.contains("§7Neuere Version gefunden: §c9.9!"));
			assertTrue(output.contains("§chttp://www.spigotmc.org/resources/45964"));
			String updater = new String(Files.readAllBytes(dir.resolve("plugins/LabyBlocker/updater.yml")), StandardCharsets.UTF_8);
			assertTrue(updater.startsWith("# Hier kannst du den Updater konfigurieren!"));
			assertTrue(updater.contains("aktiviert: true"));
		}

		@Test
		void sameVersionHasNoUpdates() throws Exception {
			String output = check(folder("update-same", null, null), "keine Updates", "45964=" + VERSION);
			assertFalse(output.contains("Neuere Version"));
		}

		@Test
		void apiErrorIsReported() throws Exception {
			String output = check(folder("update-404", null, null), "keine Verbindung", "1=9.9");
			assertTrue(output.contains("Die API gibt folgenden Code aus: 404"));
		}

		@Test
		void switchedOffUpdaterAsksNothing() throws Exception {
			// The updater is switched off and no API is started. Port 1 is given so that any
			// request the plugin made would fail and show up as a connection message, which the
			// last assertion rules out.
			Server server = new Server(folder("update-off", "updater.yml", "aktiviert: false\n"), "v1_12_R1",
					"-Dlabyblocker.updater.url=http://127.0.0.1:1/");
			assertTrue(server.waitFor("Das Plugin wurde aktiviert!", 20000));
			assertFalse(server.waitFor("Updates", 8000));
			assertFalse(server.stop().contains("Verbindung"));
		}

		private String check(Path dir, String awaited, String... resources) throws Exception {
			HttpServer api = ResourceApi.start(0, resources);
			try {
				Server server = new Server(dir, "v1_12_R1",
						"-Dlabyblocker.updater.url=http://127.0.0.1:" + api.getAddress().getPort() + "/spigot/resource-simple/");
				assertTrue(server.waitFor(awaited, 30000));
				return server.stop();
			} finally {
				api.stop(0);
			}
		}
	}

	/** A new working folder, with one file written in plugins/LabyBlocker before the start. */
	static Path folder(String name, String file, String content) throws Exception {
		Path dir = Paths.get("target", "servers", name);
		if (Files.exists(dir)) {
			// Deletes what an earlier run left. The reverse sort puts every path ahead of the
			// folder holding it, because a parent path sorts before its children, so each folder
			// is already empty when it is deleted.
			Files.walk(dir).map(Path::toFile).sorted((a, b) -> b.compareTo(a)).forEach(File::delete);
		}
		Files.createDirectories(dir.resolve("plugins/LabyBlocker"));
		if (file != null) {
			Files.write(dir.resolve("plugins/LabyBlocker").resolve(file), content.getBytes(StandardCharsets.UTF_8));
		}
		return dir;
	}

	/** The stand-in server as the README starts it, with its console. */
	static class Server {
		final Process process;
		final Writer console;
		/**
		 * A StringBuffer is used because the reader thread appends while the test thread reads
		 * through waitFor and stop, and its methods are synchronized.
		 */
		final StringBuffer output = new StringBuffer();
		final Thread reader;

		Server(Path dir, String version, String... properties) throws Exception {
			ProcessBuilder builder = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString());
			// Properties go before -cp and the main class, so the new JVM takes them as its own
			// options, such as -D system properties, rather than as program arguments.
			for (String property : properties) {
				builder.command().add(property);
			}
			builder.command().add("-cp");
			builder.command().add(System.getProperty("java.class.path"));
			builder.command().add("org.bukkit.craftbukkit.Main");
			builder.command().add(version);
			// The working folder makes plugins/LabyBlocker resolve inside dir. stderr is merged
			// because java.util.logging's console handler writes there, so logged lines such as
			// "Disabling LabyBlocker" would otherwise be missed.
			process = builder.directory(dir.toFile()).redirectErrorStream(true).start();
			console = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8);
			reader = new Thread(() -> new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))
					.lines().forEach(line -> output.append(line).append('\n')));
			reader.start();
		}

		void send(String line) throws Exception {
			console.write(line + "\n");
			console.flush();
		}

		boolean waitFor(String text, long millis) throws Exception {
			// Checks first and sleeps 50 ms after each miss. With millis 0 the body never runs,
			// and it returns false at once.
			for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50)) {
				if (output.indexOf(text) >= 0) {
					return true;
				}
			}
			return false;
		}

		String stop() throws Exception {
			send("stop");
			assertTrue(process.waitFor(30, TimeUnit.SECONDS));
			// Waits up to 5 s for the reader to drain the last lines, so the returned output holds
			// what was printed before exit.
			reader.join(5000);
			return output.toString();
		}
	}
}
