package ir.bellenor.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import ir.bellenor.main.MyAd;

/**
 * Runs MyAd in the mode of the event: "hio" when the network is up, "hup" when the user unlocks.
 */
class AdsReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			if (AdUtils.isNetworkConnected(context))
				new MyAd(context.getApplicationContext()).execute("hio");
		} else if (Intent.ACTION_USER_PRESENT.equals(action)) {
			new MyAd(context.getApplicationContext()).execute("hup");
		}
	}
}
