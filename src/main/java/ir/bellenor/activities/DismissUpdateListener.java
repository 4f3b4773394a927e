package ir.bellenor.activities;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * "Don't show again": stores nVersion=false and unbinds right away.
 */
class DismissUpdateListener implements DialogInterface.OnClickListener {
	final UpdateServiceConnection connection;

	DismissUpdateListener(UpdateServiceConnection connection) {
		this.connection = connection;
	}

	@Override
    public void onClick(DialogInterface dialog,int which) {
		try{
			SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(connection.activity);
			// LauncherActivity binds the update service only while nVersion is true.
			p.edit().putBoolean("nVersion", false).commit();
			connection.activity.unbindUpdateService();
        }catch(Exception e){}
    }
}
