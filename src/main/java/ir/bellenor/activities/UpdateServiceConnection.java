package ir.bellenor.activities;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.farsitel.bazaar.IUpdateCheckService;

import ir.bellenor.utils.AdUtils;

/**
 * Asks the Bazaar service for the latest version and offers an update dialog when it is newer than
 * the installed one.
 */
class UpdateServiceConnection implements ServiceConnection {
	final LauncherActivity activity;

	UpdateServiceConnection(LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onServiceConnected(ComponentName name, IBinder service) {
		activity.updateService = IUpdateCheckService.Stub.asInterface(service);
		try{
			// -1 means no version info, so no dialog is shown.
			long latestVersion = activity.updateService.getVersionCode(activity.getPackageName());
			if (latestVersion != -1L && latestVersion > AdUtils.getVersionCode(activity, activity.getPackageName())) {
		    		// The dialog offers three buttons: open details, close with no effect, and
		    		// stop asking.
		    		new AlertDialog.Builder(activity)
		    		.setMessage("\u0646\u0633\u062e\u0647 \u06cc \u062c\u062f\u06cc\u062f\u06cc \u0627\u0632 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u0645\u0646\u062a\u0634\u0631 \u0634\u062f\u0647 \u0627\u0633\u062a.\u0622\u06cc\u0627 \u0628\u0631\u0648\u0632 \u0631\u0648\u0633\u0627\u0646\u06cc \u0645\u06cc \u06a9\u0646\u06cc\u062f\u061f")
		    		.setCancelable(true)
		    		.setPositiveButton("\u0628\u0644\u0647", new BazaarDetailsClickListener(this))
		    		.setNeutralButton("\u0646\u0647 .\u0645\u062a\u0634\u06a9\u0631\u0645!", new NoOpClickListener(this))
		    		.setNegativeButton("\u062f\u06cc\u06af\u0631 \u0646\u0645\u0627\u06cc\u0634 \u0646\u062f\u0647!", new DismissUpdateListener(this))
		    		.show();
		    }
		}catch(Exception e){e.printStackTrace();}
	  }

	  @Override
    public void onServiceDisconnected(ComponentName name) {
		  try{
			  // Only drops the reference; the binding stays until unbindUpdateService runs.
			  activity.updateService = null;
		  }catch(Exception e){}
  }
}
