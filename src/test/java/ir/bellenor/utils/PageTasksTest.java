package ir.bellenor.utils;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PageTasksTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
	private HttpServer server;
	private String url;

	/** A page with two links, /d/ the second; every other path answers with its user agent. */
	private static final class Pages implements HttpHandler {
		@Override
		public void handle(HttpExchange exchange) throws IOException {
			String path = exchange.getRequestURI().getPath();
			String body = path.equals("/page") ? "<a href='/x/1'>a</a> <a href=\"/d/2/f\">b</a>"
					: path + " " + exchange.getRequestHeaders().getFirst("User-Agent");
			byte[] bytes = body.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		}
	}

	@Before
	public void setUp() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new Pages());
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort();
		prefs.edit().putString("user_agent", "Agent/1").commit();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private String waitFor(String tag) throws InterruptedException {
		for (int i = 0; i < 100 && !prefs.contains(tag); i++) {
			Thread.sleep(100);
		}
		return prefs.getString(tag, null);
	}

	@Test
	public void viewEventGetsWithStoredAgentAndKeepsBody() throws Exception {
		AdUtils.sendViewEvent(app, url + "/view", "com.x", "Popup", "com.x", false);
		assertEquals("/view Agent/1", waitFor("view_click"));
	}

	@Test
	public void downloadLinkFollowsFirstDLink() throws Exception {
		new DownloadLinkTask(app, "exit_page").execute(url + "/page");
		assertEquals("/d/2/f Agent/1", waitFor("exit_page"));
	}
}
