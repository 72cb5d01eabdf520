// Stand-in for the update API that PluginUpdaterAPI asks (api.inventivetalent.org/spigot/resource-simple/<id>), with the
// JDK's HTTP server on 127.0.0.1: java org.inventivetalent.api.ResourceApi <port> <resource id>=<version> ...
// answers GET <path>/<resource id> with {"version": "<version>"} for a resource it was given and 404 for any other.
package org.inventivetalent.api;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

import org.json.simple.JSONObject;

public class ResourceApi {
	public static void main(String[] args) throws Exception {
		HttpServer server = start(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
		System.out.println("Update API on http://127.0.0.1:" + server.getAddress().getPort() + "/spigot/resource-simple/");
	}

	@SuppressWarnings("unchecked")
	public static HttpServer start(int port, String... resources) throws Exception {
		Map<String, String> versions = new HashMap<>();
		for (String resource : resources) {
			versions.put(resource.split("=", 2)[0], resource.split("=", 2)[1]);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			String version = versions.get(path.substring(path.lastIndexOf('/') + 1));
			if (version == null) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				JSONObject json = new JSONObject();
				json.put("version", version);
				byte[] body = json.toJSONString().getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		server.start();
		return server;
	}
}
