package ir.bellenor.activities;

import android.view.View;

import ir.bellenor.utils.AdUtils;

/**
 * Opens this app's own package link from the logo.
 */
class RateClickListener implements View.OnClickListener {
	final DialogExit activity;

	RateClickListener(DialogExit activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
    	final String packageName = activity.getPackageName();
    	AdUtils.openLink(activity, packageName);
    }
}
