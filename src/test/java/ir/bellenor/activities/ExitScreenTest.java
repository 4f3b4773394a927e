package ir.bellenor.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;
import com.sytatro.sega.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExitScreenTest {
	HttpServer server;
	final List<String> hits = new CopyOnWriteArrayList<String>();
	SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		server = serve(hits);
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		prefs.edit().putInt("MyAd_Delay", 0).commit();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	/** Serves empty pages on 127.0.0.1 and notes each path asked for. */
	static HttpServer serve(List<String> hits) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			hits.add(ex.getRequestURI().getPath());
			// -1 sends headers with no body.
			ex.sendResponseHeaders(200, -1);
			ex.close();
		});
		server.start();
		return server;
	}

	String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
		// Each round idles the main looper so posted callbacks run; 200 rounds of 50 ms, about 10
		// seconds.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void backOpensExitScreenUnlessTicked() throws Exception {
		prefs.edit().putString("exit_page", "tab:A\nx\ny\nz").commit();
		MainActivity menu = Robolectric.setupActivity(MainActivity.class);
		// Without exit_check, back starts the exit screen and finishes the menu.
		menu.onBackPressed();
		assertEquals(DialogExit.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		assertTrue(menu.isFinishing());

		// With exit_check set, back finishes without starting the exit screen.
		prefs.edit().putBoolean("exit_check", true).commit();
		menu = Robolectric.setupActivity(MainActivity.class);
		menu.onBackPressed();
		assertNull(shadowOf(menu).getNextStartedActivity());
		// "hea" advances the start counter like "hsa" does: 1, then 2 and 3 after two launches, 4 after it
		waitFor(() -> prefs.getInt("StartCounter", 1) == 4);
	}

	@Test
	public void exitScreenShowsTabsAndOpensProducts() throws Exception {
		String pn = RuntimeEnvironment.getApplication().getPackageName();
		// A tab starts with "tab:", then each product takes three lines: name, package and image
		// link. App C has no image line, and the Own entry uses the app's own package.
		prefs.edit().putString("exit_page", "tab:Games\nGame A\ncom.a\n" + url("/a.png") + "\nOwn\n" + pn + "\n" + url("/o.png")
				+ "\ntab:Apps\nApp B\ncom.b\n" + url("/b.png") + "\nApp C\ncom.c").putString("ExitClick", url("/hit")).commit();
		// Kept so the exit button can finish the menu too.
		LauncherActivity.current = Robolectric.setupActivity(MainActivity.class);
		DialogExit exit = Robolectric.setupActivity(DialogExit.class);
		// The logo is hidden when an exit page is set.
		assertEquals(View.GONE, exit.findViewById(ir.quabetra.Ids.ImageView1).getVisibility());
		ViewPager pager = (ViewPager) exit.findViewById(ir.quabetra.Ids.pager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals("Games", pager.getAdapter().getPageTitle(0));
		assertEquals(1, pager.getCurrentItem());
		// the first time the tabs are toured: 1, 0, back to 1
		waitFor(() -> pager.getCurrentItem() == 0);
		assertFalse(prefs.getBoolean("exit_first_time", true));
		waitFor(() -> pager.getCurrentItem() == 1);

		ListView list = (ListView) exit.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":0")
				.getView().findViewById(ir.quabetra.Ids.MyListView);
		ProductAdapter adapter = (ProductAdapter) list.getAdapter();
		// One product, because the Own entry with the app's package is left out.
		assertEquals(1, adapter.getCount());
		// the incomplete last product of the second tab is left out
		assertEquals(1, ((ListView) exit.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":1")
				.getView().findViewById(ir.quabetra.Ids.MyListView)).getAdapter().getCount());
		// A tap opens the store page of com.a and requests the ExitClick link in the background.
		adapter.getView(0, null, list).performClick();
		Intent open = shadowOf(exit).getNextStartedActivity();
		assertEquals("http://cafebazaar.ir/app/com.a/?l=fa", open.getDataString());
		waitFor(() -> hits.contains("/hit"));

		// Ticking the box sets exit_check, so back skips the exit screen from then on.
		exit.findViewById(ir.quabetra.Ids.CheckBox1).performClick();
		assertTrue(prefs.getBoolean("exit_check", false));
		exit.findViewById(ir.quabetra.Ids.exit0).performClick();
		assertTrue(exit.isFinishing() && LauncherActivity.current.isFinishing());
	}

	@Test
	public void withoutExitPageTheLogoOpensTheAppsLink() throws Exception {
		ActivityController<DialogExit> controller = Robolectric.buildActivity(DialogExit.class).setup();
		DialogExit exit = controller.get();
		// Without an exit page the product area is hidden and only the logo is shown.
		assertEquals(View.GONE, exit.findViewById(ir.quabetra.Ids.LinearLayout1).getVisibility());
		exit.findViewById(ir.quabetra.Ids.ImageView1).performClick();
		assertEquals("http://cafebazaar.ir/app/" + exit.getPackageName() + "/?l=fa",
				shadowOf(exit).getNextStartedActivity().getDataString());
		controller.destroy();
		// Destroying the screen advances the start counter from 1 to 2.
		waitFor(() -> prefs.getInt("StartCounter", 1) == 2);
	}
}
