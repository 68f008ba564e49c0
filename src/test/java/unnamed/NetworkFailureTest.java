package unnamed;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Scanner;

import javax.microedition.lcdui.StringItem;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** With no server reachable, a request beeps and shows the network error over the menu; a reply in another encoding than gzip is read. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class NetworkFailureTest extends EmulatorTest {

	@BeforeClass
	public static void startMidlet() throws Exception {
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		startMidlet(closed.getLocalPort());
		acceptTerms();
	}

	@Test
	public void aRequestWithNoServerShowsTheNetworkError() throws Exception {
		openTab(0);
		waitForScreen(sport.message);
		assertEquals(Localizer.getLabel("HATA_APN"), ((StringItem) field(sport.message, "textItem")).getText());
		command(sport.message, "okCommand");
		waitForScreen(sport.menuCanvas);
	}

	/** A server that answers the version check in an encoding other than gzip: the reply is read, and the held request sent. */
	@Test
	public void thenAReplyInAnotherEncodingIsReadAsItIs() throws Exception {
		final StringBuffer requests = new StringBuffer();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				requests.append(new Scanner(exchange.getRequestBody()).useDelimiter("\\A").next());
				byte[] body = "{\"T\":-1,\"t\":\"\",\"l\":\"\",\"i\":0}".getBytes();
				exchange.getResponseHeaders().set("Content-Encoding", "identity");
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		openTab(0);
		waitFor("the held request", new Condition() {
			public boolean holds() {
				return requests.toString().contains("\"T\":0");
			}
		});
		server.stop(0);
	}
}
