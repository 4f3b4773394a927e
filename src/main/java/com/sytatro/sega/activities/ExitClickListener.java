package com.sytatro.sega.activities;

import android.view.View;

/**
 * Exit button of the about screen: closes it.
 */
final class ExitClickListener implements View.OnClickListener {
	final DialogAbout activity;

	ExitClickListener(DialogAbout activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
