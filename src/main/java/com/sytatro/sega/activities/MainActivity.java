package com.sytatro.sega.activities;

import android.os.Bundle;

import com.sytatro.heistmutantninja.R;

import ir.bellenor.activities.LauncherActivity;

/**
 * Main menu: play starts the game, about shows the about screen.
 */
public class MainActivity extends LauncherActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		findViewById(R.id.play).setOnClickListener(new StartClickListener(this, EmuActivity.class));
		findViewById(R.id.about).setOnClickListener(new StartClickListener(this, DialogAbout.class));
	}
}
