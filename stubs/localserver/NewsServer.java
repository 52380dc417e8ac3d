/*
 * Stand-in, for this machine only, for the outside services the app calls: the link API
 * (GET /newssources/news?source=NAME), the article parser service (GET /parser?url=U) and, for any
 * other path, the news sites themselves as saved pages in a folder (NAME/index.html is the home
 * page of source NAME). Started with a port and that folder; see the README.
 */
package localserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * One context for every path sends each request to handle, which picks the link list, the parsed
 * article or a saved file by the path alone, and closes the exchange in every case. Any exception
 * on the way, such as a failed fetch, is answered with status 502 and the exception text. Every
 * file path goes through inFolder, which normalizes it and gives null, answered as 404, when it
 * leaves the served folder. getBaseUrl reads the port actually bound, so port 0 yields a free one
 * once the server is created.
 */
public class NewsServer {

	private static final Gson GSON = new Gson();

	private final HttpServer server;
	private final Path folder;

	public NewsServer(int port, Path folder) throws IOException {
		this.folder = folder.toAbsolutePath().normalize();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.setExecutor(Executors.newCachedThreadPool());
	}

	public static void main(String[] args) throws IOException {
		NewsServer newsServer = new NewsServer(Integer.parseInt(args[0]), Paths.get(args[1]));
		newsServer.start();
		System.out.println("Serving " + newsServer.folder + " at " + newsServer.getBaseUrl());
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public String getBaseUrl() {
		return "http://localhost:" + server.getAddress().getPort();
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			URI uri = exchange.getRequestURI();
			Map<String, String> query = parseQuery(uri.getRawQuery());
			if (uri.getPath().equals("/newssources/news")) {
				answerLinks(exchange, query.get("source"));
			} else if (uri.getPath().equals("/parser")) {
				answerArticle(exchange, query.get("url"));
			} else {
				answerFile(exchange, uri.getPath());
			}
		} catch (Exception e) {
			send(exchange, 502, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
		} finally {
			exchange.close();
		}
	}

	/** The distinct http(s) links with text of the source's home page, in page order, on one line. */
	private void answerLinks(HttpExchange exchange, String source) throws IOException {
		Path index = source == null ? null : inFolder(source + "/index.html");
		if (index == null || !Files.isRegularFile(index)) {
			notFound(exchange);
			return;
		}
		Document page = Jsoup.parse(index.toFile(), "UTF-8", getBaseUrl() + "/" + source + "/");
		Set<String> seen = new LinkedHashSet<>();
		List<Map<String, String>> links = new ArrayList<>();
		for (Element anchor : page.select("a[href]")) {
			String url = anchor.attr("abs:href");
			String title = anchor.text();
			if (url.matches("https?://.*") && !title.isEmpty() && seen.add(url)) {
				Map<String, String> link = new LinkedHashMap<>();
				link.put("url", url);
				link.put("title", title);
				links.add(link);
			}
		}
		sendJson(exchange, links);
	}

	/** The page fetched with the caller's User-Agent, as the parser's keys: url, title, content. */
	private void answerArticle(HttpExchange exchange, String url) throws IOException {
		Connection connection = Jsoup.connect(url);
		String userAgent = exchange.getRequestHeaders().getFirst("User-Agent");
		if (userAgent != null) {
			connection.userAgent(userAgent);
		}
		Document page = connection.get();
		Element article = page.selectFirst("article");
		Map<String, String> data = new LinkedHashMap<>();
		data.put("url", url);
		data.put("title", page.title());
		data.put("content", (article != null ? article : page.body()).html());
		sendJson(exchange, data);
	}

	private void answerFile(HttpExchange exchange, String path) throws IOException {
		Path file = inFolder(path.substring(1));
		if (file != null && Files.isDirectory(file)) {
			file = file.resolve("index.html");
		}
		if (file == null || !Files.isRegularFile(file)) {
			notFound(exchange);
			return;
		}
		String type = URLConnection.guessContentTypeFromName(file.getFileName().toString());
		send(exchange, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(file));
	}

	/** The file of the folder at that relative path, or null for one outside it. */
	private Path inFolder(String relative) {
		Path path = folder.resolve(relative).normalize();
		return path.startsWith(folder) ? path : null;
	}

	private static Map<String, String> parseQuery(String rawQuery) {
		Map<String, String> query = new HashMap<>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int equals = pair.indexOf('=');
				if (equals > 0) {
					query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return query;
	}

	private static void notFound(HttpExchange exchange) throws IOException {
		send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
	}

	private static void sendJson(HttpExchange exchange, Object body) throws IOException {
		send(exchange, 200, "application/json; charset=UTF-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
