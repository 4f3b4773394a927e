package com.sytatro.sega.activities;

import android.content.DialogInterface;

/**
 * Retry button of the storage error dialog: runs the emulator setup again.
 */
final class RetryListener implements DialogInterface.OnClickListener {
	final EmuActivity activity;

	RetryListener(EmuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		activity.setupEmulator();
	}
}
