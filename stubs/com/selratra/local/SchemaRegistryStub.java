/*
 * Stand-in for the schema registry server, which no package registry reachable here serves:
 * answers POST /subjects/{subject}/versions with {"id": N}, the same id for the same schema and
 * the next id for a new one.
 */
package com.selratra.local;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;

import com.sun.net.httpserver.HttpServer;

public class SchemaRegistryStub {

	public static HttpServer start(int port) throws IOException {
		ObjectMapper mapper = new ObjectMapper();
		Map<String, Integer> ids = new HashMap<String, Integer>();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/subjects/", exchange -> {
			byte[] body = new byte[0];
			int status = 404;
			// Only POST .../versions is served, with no compatibility check; the real Schema
			// Registry also answers reads such as GET /schemas/ids/{id}.
			if ("POST".equals(exchange.getRequestMethod())
					&& exchange.getRequestURI().getPath().endsWith("/versions")) {
				String schema = mapper.readTree(exchange.getRequestBody()).get("schema").getTextValue();
				Integer id = ids.computeIfAbsent(schema, s -> ids.size() + 1);
				body = ("{\"id\": " + id + "}").getBytes();
				status = 200;
			}
			exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}
}
