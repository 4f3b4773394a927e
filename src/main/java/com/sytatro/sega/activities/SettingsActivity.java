package com.sytatro.sega.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.sytatro.heistmutantninja.R;

/**
 * The game's settings (the "audio" checkbox); back confirms them and closes the screen with
 * RESULT_OK.
 */
public class SettingsActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}

	@Override
	public void onBackPressed() {
		new AlertDialog.Builder(this)
		.setTitle(getString(R.string.app_name))
		.setMessage("Settings saved")
		.setPositiveButton("OK", new SettingsSavedListener(this)).show();
	}
}
