package ir.bellenor.activities;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener
{
    final MyActivity activity;

    CloseClickListener2 ( MyActivity parent ) { activity = parent; }

    @Override
	public void onClick(View v) {
		// Closing the activity is the only effect of this button.
		activity.finish();
	}
}
