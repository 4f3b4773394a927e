package com.sytatro.sega.activities;

import com.sytatro.sega.helper.EmulatorHelper;

/**
 * Runs on the GL thread after the settings screen: applies the settings to the emulator again.
 */
final class SettingsReloadRunnable implements Runnable {
	final EmuActivity activity;

	SettingsReloadRunnable(EmuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		EmulatorHelper.afterRomLoad(activity.getApplicationContext());
	}
}
