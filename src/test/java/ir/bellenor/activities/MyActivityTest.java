package ir.bellenor.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Movie;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import ir.bellenor.utils.DatabaseHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static ir.bellenor.activities.ExitScreenTest.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {
	HttpServer server;
	final List<String> hits = new CopyOnWriteArrayList<String>();

	@Before
	public void setUp() throws Exception {
		server = ExitScreenTest.serve(hits);
		// MyActivity counts each popup and direct show down in the myAds tables
		new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().close();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	Intent intent(String mode) {
		return new Intent(RuntimeEnvironment.getApplication(), MyActivity.class).putExtra(mode, true)
				.putExtra("hs", url("/view")).putExtra("hc", url("/click")).putExtra("pn", "com.ad");
	}

	static MyActivity run(Intent intent) {
		return Robolectric.buildActivity(MyActivity.class, intent).setup().get();
	}

	MyActivity popup(int type, boolean nc, String positive, String negative) {
		return run(intent("isPopup").putExtra("type", type).putExtra("nc", nc).putExtra("title", "T")
				.putExtra("content", "C").putExtra("positive", positive).putExtra("negative", negative));
	}

	void assertOpened(MyActivity activity, String hit) throws Exception {
		assertEquals("http://cafebazaar.ir/app/com.ad/?l=fa", shadowOf(activity).getNextStartedActivity().getDataString());
		waitFor(() -> hits.contains(hit));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void popupsShowTheirLayoutAndOpenTheLink() throws Exception {
		Constructor<Movie> movie = Movie.class.getDeclaredConstructor(long.class);
		movie.setAccessible(true);
		MyActivity.gifMovie = movie.newInstance(1L);
		MyActivity.popupBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		MyActivity a = popup(0, false, "Go", "");
		assertEquals("T", ((TextView) a.findViewById(ir.quabetra.Ids.p1TextView1)).getText().toString());
		assertEquals(View.VISIBLE, a.findViewById(ir.quabetra.Ids.p1GifMovieView1).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(ir.quabetra.Ids.p1ImageView1).getVisibility());
		assertEquals(View.GONE, a.findViewById(ir.quabetra.Ids.p1btnCancel).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(ir.quabetra.Ids.p1btnClose).getVisibility());
		waitFor(() -> hits.contains("/view"));
		a.findViewById(ir.quabetra.Ids.p1btnOK).performClick();
		assertOpened(a, "/click");

		a = popup(1, false, "Go", "No");
		assertEquals(View.GONE, a.findViewById(ir.quabetra.Ids.p2GifMovieView1).getVisibility());
		assertEquals(View.GONE, a.findViewById(ir.quabetra.Ids.p2btnClose).getVisibility());
		assertEquals("No", ((TextView) a.findViewById(ir.quabetra.Ids.p2btnCancel)).getText().toString());
		a.onBackPressed();
		assertTrue(a.isFinishing());

		a = popup(2, true, "", "");
		assertEquals(View.GONE, a.findViewById(ir.quabetra.Ids.p3btnOK).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(ir.quabetra.Ids.p3btnClose).getVisibility());
		a.onBackPressed();
		assertFalse(a.isFinishing());
	}

	@Test
	public void directLinkToastsThenOpens() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("direct_toast_time", 2).commit();
		MyActivity a = run(intent("isDirect").putExtra("toast", "Hi").putExtra("imgUrl", ""));
		assertEquals("Hi", ShadowToast.getTextOfLatestToast());
		assertOpened(a, "/view");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(4, ShadowToast.shownToastCount());

		a = run(intent("isDirect").putExtra("toast", "Img").putExtra("imgUrl", url("/img.png")));
		View toast = ShadowToast.getLatestToast().getView();
		assertEquals("Img", ((TextView) toast.findViewById(ir.quabetra.Ids.text)).getText().toString());
		waitFor(() -> hits.contains("/img.png"));
		assertEquals("http://cafebazaar.ir/app/com.ad/?l=fa", shadowOf(a).getNextStartedActivity().getDataString());
	}

	@Test
	public void notificationTapReportsAndOpens() throws Exception {
		assertOpened(run(intent("isNotif")), "/click");
	}
}
