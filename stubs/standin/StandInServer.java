/*
 * Plain stand-in for the servers the SDK calls (login token, orders, sim pay, the account and channel servers).
 * It is not any vendor's server: one JDK HttpServer on 127.0.0.1 port 80 that answers each request from what
 * it carries. stubs/hosts points the host names the code uses at it; URLs from developer info name 127.0.0.1.
 * Each area answers its own calls in a Route of this package.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class StandInServer {

	/** Answers a request it knows (a String or byte[] body), or null to leave it to the next route. */
	public interface Route {
		Object answer(String host, String path, Map<String, String> params) throws Exception;
	}

	private static final List<Route> routes = new ArrayList<Route>();
	private static HttpServer server;
	private static HttpsServer tls;

	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		if (routes.isEmpty()) {
			routes.add(new FrameworkRoutes());
			routes.add(new AccountRoutes());
			routes.add(new ChannelRoutes());
			routes.add(new GameRoutes());
			routes.add(new PayRoutes());
			routes.add(new JdRoutes());
			routes.add(new QihooRoutes());
			routes.add(new CentreRoutes());
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		HttpHandler handler = server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) {
				try {
					String host = exchange.getRequestHeaders().getFirst("Host");
					if (host != null && host.indexOf(':') > 0) {
						host = host.substring(0, host.indexOf(':'));
					}
					byte[] body = readAll(exchange.getRequestBody());
					Map<String, String> params = new HashMap<String, String>();
					parse(exchange.getRequestURI().getRawQuery(), params);
					parse(new String(body, "UTF-8"), params);
					Object reply = null;
					for (Route route : routes) {
						reply = route.answer(host, exchange.getRequestURI().getPath(), params);
						if (reply != null) {
							break;
						}
					}
					byte[] out = reply == null ? "not found".getBytes("UTF-8")
							: reply instanceof byte[] ? (byte[]) reply : reply.toString().getBytes("UTF-8");
					exchange.sendResponseHeaders(reply == null ? 404 : 200, out.length);
					OutputStream os = exchange.getResponseBody();
					os.write(out);
					os.close();
				} catch (Exception e) {
					e.printStackTrace();
					exchange.close();
				}
			}
		}).getHandler();
		server.start();
		// https hosts (sdk.23youxi.com): the JVM is given stubs/standin.p12 as key and trust store (pom.xml)
		tls = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		tls.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		tls.createContext("/", handler);
		tls.start();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
			tls.stop(0);
		}
	}

	private static void parse(String query, Map<String, String> params) throws Exception {
		if (query == null || query.length() == 0) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
	}

	static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}
}
