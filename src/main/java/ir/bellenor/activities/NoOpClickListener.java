package ir.bellenor.activities;

import android.content.DialogInterface;

/**
 * Neutral button: the dialog just closes and the prompt can appear again on a later launch.
 */
class NoOpClickListener implements DialogInterface.OnClickListener {
	final UpdateServiceConnection connection;

	NoOpClickListener(UpdateServiceConnection connection) {
		this.connection = connection;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
