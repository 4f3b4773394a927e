package com.sytatro.sega.activities;

import android.preference.PreferenceActivity;

public class SettingsActivity extends PreferenceActivity {
}
