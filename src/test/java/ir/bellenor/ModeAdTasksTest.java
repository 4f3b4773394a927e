package ir.bellenor;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import ir.bellenor.activities.MyActivity;
import ir.bellenor.utils.DatabaseHelper;
import ir.quabetra.Drawables;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ModeAdTasksTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The server thread adds paths while the test thread reads them.
	 */
	private final List<String> hits = new CopyOnWriteArrayList<String>();
	private HttpServer server;
	private String url;
	private SQLiteDatabase db;

	/** Records each path and answers a 1x1 PNG. */
	private final class Recorder implements HttpHandler {
		@Override
		public void handle(HttpExchange exchange) throws IOException {
			hits.add(exchange.getRequestURI().getPath());
			// Length 0 sends a chunked body of any length, ended by close.
			exchange.sendResponseHeaders(200, 0);
			ImageIO.write(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB), "png", exchange.getResponseBody());
			exchange.close();
		}
	}

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port, read back for url.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new Recorder());
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort();
		db = new DatabaseHelper(app).getWritableDatabase();
	}

	@After
	public void tearDown() {
		db.close();
		server.stop(0);
	}

	private void waitForHits(String... paths) throws InterruptedException {
		// Up to 100 tries of 100 ms, about 10 seconds; the message lists the paths that did
		// arrive.
		for (int i = 0; i < 100 && !hits.containsAll(Arrays.asList(paths)); i++) {
			Thread.sleep(100);
		}
		assertTrue(hits.toString(), hits.containsAll(Arrays.asList(paths)));
	}

	private long rc(String table, String pn) {
		// longForQuery throws when no row has that pn.
		return DatabaseUtils.longForQuery(db, "select rc from " + table + " where pn=?", new String[] { pn });
	}

	@Test
	public void popupLoadsImageAndStartsMyActivity() {
		// Cleared so the assert below proves this task loaded the image.
		MyActivity.popupBitmap = null;
		// VALUES is positional, so these inserts depend on the table's column order.
		db.execSQL("INSERT INTO myPopup VALUES(1,'com.x',?,0,2,2,'T','C','Yes','No','hc1','hs1',1,0,0,1,0);",
				new Object[] { url + "/img.png" });
		new PopupAdTask(app, "hio");
		// The started activity is read right after the constructor, so the task must start it
		// before returning.
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(MyActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(started.getBooleanExtra("isPopup", false) && started.getBooleanExtra("nc", false));
		assertEquals(2, started.getIntExtra("type", 0));
		assertEquals("T|C|Yes|No|hs1|hc1|com.x", started.getStringExtra("title") + "|" + started.getStringExtra("content") + "|"
				+ started.getStringExtra("positive") + "|" + started.getStringExtra("negative") + "|" + started.getStringExtra("hs")
				+ "|" + started.getStringExtra("hc") + "|" + started.getStringExtra("pn"));
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertNotNull(MyActivity.popupBitmap);
	}

	@Test
	public void directSkipsOtherModeSpentAndInstalledRows() {
		// With ShowInstalled false, the row for the app's own package counts as installed and is
		// skipped.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("ShowInstalled", false).commit();
		String insert = "INSERT INTO myDirect VALUES(1,?,0,?,'Hi','','hc','hs',?,0,0,0);";
		// Rows: another mode, spent, installed, and shown; only the last may start an activity.
		db.execSQL(insert, new Object[] { "other.mode", 1, 0 });
		db.execSQL(insert, new Object[] { "spent", 0, 1 });
		db.execSQL(insert, new Object[] { app.getPackageName(), 1, 1 });
		db.execSQL(insert, new Object[] { "shown", 1, 1 });
		new DirectAdTask(app, "hsa");
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals("shown", started.getStringExtra("pn"));
		assertEquals("Hi", started.getStringExtra("toast"));
		assertTrue(started.getBooleanExtra("isDirect", false));
		// Exactly one activity is started for the four rows.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void notificationIsPostedCountedAndSent() throws Exception {
		db.execSQL("INSERT INTO myNotif VALUES(7,'com.n','',0,1,'Tick','T','C','#112233','#ffffff','#000000','14','12',0,0,1,1,'hc7',?,'',0,0,0,1);",
				new Object[] { url + "/notif-view" });
		new NotificationAd(app, "hup");
		Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7);
		assertEquals("Tick", n.tickerText.toString());
		assertEquals(Drawables.ic_cafe, n.getSmallIcon().getResId());
		assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertTrue(tap.getBooleanExtra("isNotif", false));
		assertEquals("com.n|hc7", tap.getStringExtra("pn") + "|" + tap.getStringExtra("hc"));
		assertEquals(0, rc("myNotif", "com.n"));
		waitForHits("/notif-view");
	}

	@Test
	public void siteIsRequestedCountedAndSent() throws Exception {
		db.execSQL("INSERT INTO mySite VALUES(3,?,0,2,1,?,0,1,0,0);", new Object[] { url + "/site", url + "/site-view" });
		new SiteAdTask(app, "hea");
		// The count is raised before the constructor returns, while both requests arrive later.
		assertEquals(1, rc("mySite", url + "/site"));
		waitForHits("/site", "/site-view");
	}
}
