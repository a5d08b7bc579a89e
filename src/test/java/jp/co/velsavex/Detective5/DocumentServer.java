/*
 * Listens on localhost at the port of the recom_url string and answers each request from a file
 * under the given folder. It starts in the constructor and stops in close, so try-with-resources
 * bounds how long it runs.
 */
package jp.co.velsavex.Detective5;

import android.net.Uri;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.robolectric.RuntimeEnvironment;

/**
 * Stands in for the ad-settings server: serves the files of one folder on this machine, on the
 * port of the app's URL settings.
 */
final class DocumentServer implements AutoCloseable {
	private final HttpServer server;

	DocumentServer(final File folder) throws IOException {
		// Only the port is taken from the URL; the server binds to localhost whatever host the URL
		// names.
		int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.recom_url)).getPort();
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				// The request path is resolved under the folder. A folder or a missing file,
				// including the bare "/", gets a 404.
				File file = new File(folder, exchange.getRequestURI().getPath());
				if (file.isFile()) {
					byte[] body = Files.readAllBytes(file.toPath());
					// The content length is the file's byte count, while the 404 reply uses -1,
					// which means no body.
					exchange.sendResponseHeaders(200, body.length);
					try (OutputStream out = exchange.getResponseBody()) {
						out.write(body);
					}
				} else {
					exchange.sendResponseHeaders(404, -1);
				}
				exchange.close();
			}
		});
		server.start();
	}

	@Override
	public void close() {
		// Stops at once, with no delay for open exchanges.
		server.stop(0);
	}
}
