package ir.bellenor.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.farsitel.bazaar.IUpdateCheckService;

import ir.bellenor.main.MyAd;
import ir.bellenor.utils.AdUtils;
import ir.bellenor.utils.AdsSetup;

/**
 * Entry activity: starts the ad tasks, optionally binds the Bazaar update service, and routes
 * back-press to the exit screen.
 */
public class LauncherActivity extends Activity {
	/**
	 * Holds the last created instance so ExitClickListener can finish it; it is never cleared.
	 */
	public static Activity current;
	IUpdateCheckService updateService;
	UpdateServiceConnection serviceConnection;
	
	private void bindUpdateService(){
		try{
			serviceConnection = new UpdateServiceConnection(this);
			Intent serviceIntent = new Intent(
		            "com.farsitel.bazaar.service.UpdateCheckService.BIND");
		    serviceIntent.setPackage("com.farsitel.bazaar");
		    bindService(serviceIntent, serviceConnection,
		            Context.BIND_AUTO_CREATE);
		}catch(Exception e){}
	}
	
	/**
	 * unbindService throws if nothing is bound; that is swallowed, so calling this twice is
	 * harmless.
	 */
	void unbindUpdateService() {
		try{
			unbindService(serviceConnection);
			serviceConnection = null;
		}catch(Exception e){}
    }
	
	@Override
	public void onBackPressed() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		String exit_page = prefs.getString("exit_page", "").trim();
		boolean ignore_exit = prefs.getBoolean("exit_check", false);
		// The exit screen is skipped when there is no exit page or the user ticked the exit
		// checkbox; super.onBackPressed runs in both cases.
		if(exit_page.trim().equals("") || ignore_exit)
			new MyAd(getApplicationContext()).execute("hea");
		else{
			Intent intent = new Intent(LauncherActivity.this, ir.bellenor.activities.DialogExit.class);
			startActivity(intent);
		}
	    super.onBackPressed();
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// These run before super.onCreate and use only the application context.
    	AdUtils.randomizeUserAgent(getApplicationContext());
        AdsSetup.init(this);
    	new MyAd(getApplicationContext()).execute("hsa");
        super.onCreate(savedInstanceState);
        current = this;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        boolean nVersion = prefs.getBoolean("nVersion", true);
        // The string check is always true; binding depends on Bazaar being installed and
        // "nVersion" not having been set to false ("don't show again").
        if("bazaar".equals("bazaar") && AdUtils.isBazaarInstalled(this) && nVersion){
	        // set up the service connection
		    bindUpdateService();
        }
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// May unbind when nothing was bound; unbindUpdateService swallows that error.
    	if("bazaar".equals("bazaar") && AdUtils.isBazaarInstalled(this))
    		unbindUpdateService();
    }
}
