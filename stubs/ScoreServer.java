// Stand-in for the game's web site: serves the applet's files (resource/ pictures and sounds) from a folder
// and answers the high-score CGI, cgi/addScoreGS.cgi?mode=..&name=..&score=.., with the player's rank,
// on 127.0.0.1 only. Scores are kept in memory while it runs.
//   java stubs/ScoreServer.java web 8080      (port 0 takes a free port; it prints the port it took)
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class ScoreServer {
	final HttpServer server;
	private final Path root;
	private final Map<String, Integer> best = new HashMap<>();	// each name's best score

	public static void main(String[] args) throws IOException {
		ScoreServer s = new ScoreServer(Path.of(args[0]), Integer.parseInt(args[1]));
		System.out.println("ScoreServer: http://127.0.0.1:" + s.port() + "/ serving " + args[0]);
	}

	public ScoreServer(Path root, int port) throws IOException {
		this.root = root;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::file);
		server.createContext("/cgi/addScoreGS.cgi", this::addScore);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	private void file(HttpExchange ex) throws IOException {
		Path f = root.resolve(ex.getRequestURI().getPath().substring(1));
		if (!Files.isRegularFile(f)) {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		String type = URLConnection.guessContentTypeFromName(f.toString());
		if (type != null) ex.getResponseHeaders().set("Content-Type", type);
		send(ex, Files.readAllBytes(f));
	}

	private void addScore(HttpExchange ex) throws IOException {
		Map<String, String> q = new HashMap<>();
		for (String pair : ex.getRequestURI().getRawQuery().split("&")) {
			int eq = pair.indexOf('=');
			q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		int rank = rank(q.get("name"), Integer.parseInt(q.get("score")));
		send(ex, (rank + "\n").getBytes(StandardCharsets.US_ASCII));
	}

	// 0 when the name already holds an equal or higher score; else the new best's 1-based place
	synchronized int rank(String name, int score) {
		Integer old = best.get(name);
		if (old != null && old >= score) return 0;
		best.put(name, score);
		int place = 1;
		for (int s : best.values()) {
			if (s > score) place++;
		}
		return place;
	}

	private static void send(HttpExchange ex, byte[] body) throws IOException {
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
