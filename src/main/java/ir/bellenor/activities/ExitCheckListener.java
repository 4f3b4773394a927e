package ir.bellenor.activities;

import android.preference.PreferenceManager;
import android.widget.CompoundButton;

/**
 * Persists the checkbox as "exit_check"; when true, LauncherActivity skips the exit screen.
 */
class ExitCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final DialogExit activity;

	ExitCheckListener(DialogExit activity) {
		this.activity = activity;
	}

	@Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit().putBoolean("exit_check", isChecked).commit();
    }
}
