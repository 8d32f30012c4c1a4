package host;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the update server (it can't be reached from here): an HTTP server on 127.0.0.1
 * that answers every request with the latest version it was given.
 */
public class UpdateServer
{
	/** Starts it on a free port; the Updater's address is then url(server). */
	public static HttpServer start(String latestVersion) throws IOException
	{
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = latestVersion.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody())
			{
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static String url(HttpServer server)
	{
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/?resource=";
	}
}
