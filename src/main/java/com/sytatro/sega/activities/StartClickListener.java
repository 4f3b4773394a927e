package com.sytatro.sega.activities;

import android.content.Intent;
import android.view.View;

/**
 * A main menu button: starts the screen it was made for.
 */
final class StartClickListener implements View.OnClickListener {
	final MainActivity activity;
	private final Class<?> screen;

	StartClickListener(MainActivity activity, Class<?> screen) {
		this.activity = activity;
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, screen));
	}
}
