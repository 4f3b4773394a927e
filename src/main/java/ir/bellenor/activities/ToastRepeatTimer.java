/*
 * Countdown timer that shows the same Toast again on each tick and once more at finish, so the
 * message keeps reappearing for about millisInFuture.
 */
package ir.bellenor.activities;

import android.os.CountDownTimer;
import android.widget.Toast;

class ToastRepeatTimer extends CountDownTimer
{
	final MyActivity activity;
	private final Toast toast;

	ToastRepeatTimer ( MyActivity parent , long millisInFuture, long countDownInterval , Toast toastToShow )
	{
    	super(millisInFuture, countDownInterval);
		activity = parent;
		toast = toastToShow;
	}

	@Override
	public void onFinish() { toast.show(); }

	@Override
	public void onTick(long millisUntilFinished) { toast.show(); }
}
