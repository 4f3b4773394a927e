package com.sytatro.sega.activities;

import android.content.DialogInterface;

/**
 * Retry button of the storage error dialog: starts the emulator screen again, so the setup and the
 * ROM load run once storage is back.
 */
final class RetryListener implements DialogInterface.OnClickListener {
	final EmuActivity activity;

	RetryListener(EmuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		activity.recreate();
	}
}
