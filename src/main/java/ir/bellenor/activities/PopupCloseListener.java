package ir.bellenor.activities;

import android.view.View;

class PopupCloseListener implements View.OnClickListener
{
    final MyActivity activity;

    PopupCloseListener ( MyActivity parent ) { activity = parent; }

    @Override
	public void onClick(View v) {
		// Closing the activity is the only effect of this button.
		activity.finish();
	}
}
