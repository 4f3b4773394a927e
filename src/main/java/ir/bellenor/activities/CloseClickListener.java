package ir.bellenor.activities;

import android.view.View;

/**
 * Closes the popup without logging any event.
 */
class CloseClickListener implements View.OnClickListener {
	final MyActivity activity;

	CloseClickListener(MyActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
    	activity.finish();
    }
}
