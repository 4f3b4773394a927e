package ir.bellenor.activities;

import android.view.View;

/**
 * Closes both the exit screen and the launcher, which quits the app's visible screens.
 */
class ExitClickListener implements View.OnClickListener {
	final DialogExit activity;

	ExitClickListener(DialogExit activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	    activity.finish();
	    // Throws if LauncherActivity never ran, since current would be null.
	    LauncherActivity.current.finish();
	}
}
