package ir.bellenor.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsSetupTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

	/** MyAd builds its request (and stores install_time) once it got past throttle, delay and network check. */
	private void sendAndWaitForFetch(String action) throws InterruptedException {
		prefs.edit().remove("install_time").commit();
		app.sendBroadcast(new Intent(action));
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < 100 && !prefs.contains("install_time"); i++) {
			Thread.sleep(100);
		}
		assertTrue(action, prefs.contains("install_time"));
	}

	@Test
	public void unlockAndNetworkRunMyAdOnce() throws Exception {
		prefs.edit().putInt("MyAd_Delay", 0).commit();
		Activity activity = Robolectric.setupActivity(Activity.class);
		AdsSetup.init(activity);
		AdsSetup.init(activity);
		assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_USER_PRESENT)).size());

		sendAndWaitForFetch(Intent.ACTION_USER_PRESENT);
		sendAndWaitForFetch(ConnectivityManager.CONNECTIVITY_ACTION);
		// hup and hio are not throttled by StartCount
		assertFalse(prefs.contains("StartCounter"));
	}
}
