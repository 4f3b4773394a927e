package ir.bellenor.activities;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.sytatro.heistmutantninja.R;
import com.sytatro.sega.activities.MainActivity;

import ir.bellenor.utils.AdUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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
public class LaunchAdsTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
	private final List<String> agents = Arrays.asList(app.getResources().getStringArray(R.array.user_agents));

	@Test
	public void launchPicksAgentSetsTriggersAndFetchStopsAtHiddenAddress() throws Exception {
		prefs.edit().putInt("MyAd_Delay", 0).commit();
		Robolectric.buildActivity(MainActivity.class).setup();

		assertTrue(agents.contains(prefs.getString("user_agent", "")));
		assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_USER_PRESENT)));
		// MyAd("hsa") passes the throttle (counter 1, StartCount 1) and builds its request
		for (int i = 0; i < 100 && !prefs.contains("install_time"); i++) {
			Thread.sleep(100);
		}
		assertTrue(prefs.contains("install_time"));
		assertEquals(2, prefs.getInt("StartCounter", 0));
		Thread.sleep(300);
		assertFalse(prefs.contains("StartCount"));
	}

	@Test
	public void everyAgentCanBePicked() {
		Set<String> picked = new HashSet<String>();
		for (int i = 0; i < 60; i++) {
			AdUtils.randomizeUserAgent(app);
			picked.add(prefs.getString("user_agent", ""));
		}
		assertEquals(new HashSet<String>(agents), picked);
	}
}
