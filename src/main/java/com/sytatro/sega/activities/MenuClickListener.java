package com.sytatro.sega.activities;

import android.view.View;

/**
 * The menu button over the game: opens the options menu.
 */
final class MenuClickListener implements View.OnClickListener {
	final EmuActivity activity;

	MenuClickListener(EmuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openOptionsMenu();
	}
}
