package ir.bellenor.activities;

import android.os.CountDownTimer;
import android.widget.Toast;

/**
 * Re-shows a toast every tick and at the end, so it stays on screen longer than LENGTH_LONG.
 */
class ToastCountDownTimer extends CountDownTimer {
	
	final MyActivity activity;
	private final Toast toast;
	
	ToastCountDownTimer(MyActivity activity, long startTime, long interval, Toast toast){
		super(startTime, interval);
		this.activity = activity;
		this.toast = toast;
	}
	
    @Override
    public void onFinish() {
	    toast.show();
    }
    
    @Override
    public void onTick(long millisUntilFinished) {
	    toast.show();
    }
}
