package com.sytatro.sega.activities;

import android.content.DialogInterface;

/**
 * Exit button of the storage error dialog: closes the emulator screen.
 */
final class ExitDialogListener implements DialogInterface.OnClickListener {
	final EmuActivity activity;

	ExitDialogListener(EmuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		activity.finish();
	}
}
