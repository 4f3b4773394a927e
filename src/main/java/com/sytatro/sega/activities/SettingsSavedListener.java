package com.sytatro.sega.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Dialog button handler that closes the settings screen and reports success to the activity that
 * started it.
 */
final class SettingsSavedListener implements DialogInterface.OnClickListener {
	final SettingsActivity settingsActivity;

	SettingsSavedListener(SettingsActivity settingsActivity) {
		this.settingsActivity = settingsActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		Intent intent = new Intent();
		// The result must be set before finish(), or the caller receives RESULT_CANCELED instead
		// of RESULT_OK.
		settingsActivity.setResult(Activity.RESULT_OK, intent);

		// Any button of the dialog ends the activity, since whichButton is never checked.
		settingsActivity.finish();
	}
}
