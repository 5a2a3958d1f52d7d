// Stand-in for the update server www.updates.example that MainWindow.checkForUpdates reads
// (DefaultSettings.versionUrl). It answers every request with the page in the file it is given,
// so the program reaches it as an HTTP proxy: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>.
// Run: java stubs/VersionPageServer.java <port, 0 = any free one> <page file>; prints the port.
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class VersionPageServer {
	public static void main(String[] args) throws Exception {
		Path page = Path.of(args[1]);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			byte[] body = Files.readAllBytes(page);
			exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.out.println(server.getAddress().getPort());
	}
}
