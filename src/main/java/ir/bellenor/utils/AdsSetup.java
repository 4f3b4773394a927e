package ir.bellenor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Sets up the mode triggers: stored ads marked hio run when the network comes up, those marked
 * hup when the user unlocks the device.
 */
public class AdsSetup {
	/** The application context the receiver is registered on, so it is registered only once. */
	private static Context registeredOn;

	public static void init(Activity activity) {
		Context app = activity.getApplicationContext();
		synchronized (AdsSetup.class) {
			if (registeredOn == app)
				return;
			registeredOn = app;
		}
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		app.registerReceiver(new AdsReceiver(), filter);
	}
}
