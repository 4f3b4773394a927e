package ir.bellenor.activities;

import android.view.View;

class ExitClickListener2 implements View.OnClickListener
{
    final MyActivity activity;

    ExitClickListener2 ( MyActivity parent ) { activity = parent; }

    @Override
	public void onClick(View v) {
		// Closing the activity is the only effect of this button.
		activity.finish();
	}
}
