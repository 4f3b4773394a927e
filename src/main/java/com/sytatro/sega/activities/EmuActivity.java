/*
 * Runs an emulator in one activity. onCreate reads the ROM path and prepares the storage folders
 * and Emulator through setupEmulator. Only when setup succeeds and loadRom returns 0 does it show
 * an EmulatorView with a menu button on top. The setupDone flag limits setup to one run per
 * creation; onDestroy clears it, releases audio, destroys the emulator and empties the temp
 * folder. Pause and resume are passed to AudioController and the view. The options menu picks one
 * of ten save slots, held in saveSlot, and saves, loads or resets through Emulator.
 */
package com.sytatro.sega.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.droidhits.genesisdroid.Emulator;
import com.sytatro.heistmutantninja.R;
import com.sytatro.sega.gl.EmulatorView;
import com.sytatro.sega.helper.EmulatorHelper;
import com.sytatro.sega.audio.AudioController;

import java.io.File;

public class EmuActivity extends Activity {

	private EmulatorView glView;
	/**
	 * Slot used by the load and save menu items; it starts at 0 and is only ever set to a value
	 * from 0 to 9.
	 */
	private int saveSlot = 0;
	private String romPath;
	/**
	 * Becomes true only at the end of setupEmulator and false again in onDestroy. A failed storage
	 * check leaves it false, so onCreate skips the ROM load and no emulator view is shown.
	 */
	private boolean setupDone = false;

	/**
	 * addContentView adds the icon on top of the current content, so this runs after
	 * setContentView(glView); a later setContentView would remove it.
	 */
	private void addMenuButton() {
		LinearLayout wrapLayout = new LinearLayout(this);
		ImageView menuButton = new ImageView(this);
		menuButton.setImageDrawable(getResources().getDrawable(R.drawable.icon_menu));
		menuButton.setOnClickListener(new MenuClickListener(this));
		menuButton.setPadding(10, 10, 0, 0);
		wrapLayout.addView(menuButton);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		addContentView(wrapLayout, layoutParams);

	}

	/**
	 * Builds the ROM path under the app's external files directory, using "game.bin" when no
	 * "RomAssetName" preference is set; null while external storage is unavailable.
	 */
	private String getRomPath() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		File filesDir = getExternalFilesDir(null);
		if (filesDir == null) return null;
		return filesDir.getAbsolutePath() + "/" + prefs.getString("RomAssetName", "game.bin");
	}

	final void setupEmulator() {
		// The storage check runs first: on failure it shows the retry/exit dialog and returns
		// before anything is created.
		if (! checkExternalStorage()) return;
		if (setupDone) return;
		// Builds the folder tree under the external storage root; each mkdir runs only when that
		// folder is missing.
		String path = Environment.getExternalStorageDirectory().toString();

		File rootDir = new File(path + "/Genesis");
		if(!rootDir.exists()){
			rootDir.mkdir();
		}

		File romsDir = new File(path + "/Genesis/roms");
		if(!romsDir.exists()){
			romsDir.mkdir();
		}

		File statesDir = new File(path + "/Genesis/states");
		if(!statesDir.exists()){
			statesDir.mkdir();
		}

		File sramDir = new File(path + "/Genesis/sram");
		if(!sramDir.exists()){
			sramDir.mkdir();
		}

		File tempDir = new File(path + "/Genesis/temp");
		if(!tempDir.exists()){
			tempDir.mkdir();
		}

		// Update preferences
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		// One-time update: the "genplus_1_7" flag defaults to true, so the first run clears it and
		// sets "useDefaultInput" to true. Later runs skip this block.
		if (prefs.getBoolean("genplus_1_7", true)) {
			SharedPreferences.Editor editPrefs = prefs.edit();
			editPrefs.putBoolean("genplus_1_7", false);
			editPrefs.putBoolean("useDefaultInput", true);
			editPrefs.commit();
		}

		PackageManager manager = getPackageManager();
		ApplicationInfo info;
		try {
			// Looks up this app's install info by the package name in resources so that sourceDir
			// can go to Emulator.init. A missing package ends setup with a RuntimeException.
			info = manager.getApplicationInfo(getString(R.string.package_name), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			throw new RuntimeException("Unable to locate assets, aborting...");
		}

		Emulator.init(info.sourceDir);
		// Arguments are the base folder, then the roms, states, sram and cheats subfolders, in
		// that order.
		Emulator.setPaths(path + "/Genesis",
				path + "/Genesis" + "/roms",
				path + "/Genesis" + "/states",
				path + "/Genesis" + "/sram",
				path + "/Genesis" + "/cheats");

		
		super.setTitle(getString(R.string.app_name));
		// The flag is set last, so an exception anywhere above leaves it false.
		this.setupDone = true;
		Log.d("EmulatorActivity", "Done onCreate()");
	}

	private boolean checkExternalStorage() {

		// A mounted state gives read and write; mounted read-only gives read only; any other state
		// gives neither. Both must be true to pass.
		boolean mExternalStorageAvailable = false;
		boolean mExternalStorageWriteable = false;
		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)) {

			mExternalStorageAvailable = mExternalStorageWriteable = true;

		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {

			mExternalStorageAvailable = true;
			mExternalStorageWriteable = false;

		} else {

			mExternalStorageAvailable = mExternalStorageWriteable = false;
		}

		if (!mExternalStorageAvailable || !mExternalStorageWriteable) {
			
			// The dialog does not block; false is returned at once, and both button listeners
			// receive this activity.
			new AlertDialog.Builder(this)
			.setTitle(getString(R.string.app_name) + " Error")
			.setMessage("External Storage not mounted, are you in disk mode?")
			.setPositiveButton("Retry", new RetryListener(this) )
			.setNeutralButton("Exit", new ExitDialogListener(this)).show();
			
			return false;
		}

		return true;
	}

	protected void openSettings() {
		Intent i = new Intent(this, SettingsActivity.class);
		// Request code 2 is the value onActivityResult checks to reload settings.
		startActivityForResult(i, 2);
	}

	// Request code 2 is the settings screen started by openSettings()
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 2) {
			// The reload is handed to glView's queueEvent rather than run here on the UI thread.
			glView.queueEvent(new SettingsReloadRunnable(this));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d("EmulatorActivity", "onCreate()");
		super.onCreate(savedInstanceState);

		SharedPreferences preferences = getSharedPreferences("PREFERENCE",
				MODE_PRIVATE);

		// Clears the first-run flag in the private "PREFERENCE" store on the first launch only.
		if (preferences.getBoolean("isFirstRun", true)) {
			final SharedPreferences.Editor editPrefs = preferences.edit();
			editPrefs.putBoolean("isFirstRun", false);
			editPrefs.commit();
		}

		// Null when the external files directory is unavailable, which blocks the ROM load below.
		this.romPath = this.getRomPath();
		System.gc();

		setupEmulator();
		
		// The ROM is loaded only once the setup has run; the view and menu are built only when
		// loadRom returns 0.
		if (romPath != null && setupDone) {
			EmulatorHelper.beforeRomLoad(this, this);
			if (Emulator.loadRom(romPath) == 0) {
				EmulatorHelper.afterRomLoad(getApplicationContext());
				// The view is created only after the ROM is loaded and the helper is attached, and
				// the menu button is added after setContentView.
				EmulatorHelper.attachActivity(this, getApplicationContext());
				glView = new EmulatorView(this, getApplication());
				setContentView(glView);
				addMenuButton();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.emulator, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		Log.d("EmulatorActivity", "onDestroy()");
		super.onDestroy();
		// Teardown goes audio, then emulator, then helper detach, then temp-folder cleanup.
		AudioController.release();
		Emulator.destroy();
		EmulatorHelper.detach(this.getApplicationContext());
		String path = Environment.getExternalStorageDirectory().toString();
		// Deletes only the entries directly inside the temp folder; File.delete fails on a
		// subfolder that still has files in it.
		File tempDir = new File(path + "/Genesis" + "/temp" + "/");
		if (tempDir.exists()) {
			String[] children = tempDir.list();
			for (int i = 0; i < children.length; i++) {
				File file = new File(tempDir.getAbsoluteFile(), children[i]);
				if (file.exists())
					file.delete();
			}
		}
		// Cleared so that setupEmulator does the full setup again on the next onCreate.
		this.setupDone = false;
		System.gc();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean success = true;
		// Slot items only change saveSlot, and load or save use the current slot. For example,
		// choosing menuState3 and then menuSaveState calls Emulator.saveState(3). menuSelectState
		// does nothing and returns true, and menuMenu finishes the activity, which leads to the
		// onDestroy teardown.
		switch (item.getItemId()) {

		case R.id.menuLoadState:
			Emulator.loadState(saveSlot);
			break;

		case R.id.menuSettings:
			openSettings();
			break;

		case R.id.menuSelectState:
			break;

		case R.id.menuState0:
			saveSlot = 0;
			break;

		case R.id.menuState1:
			saveSlot = 1;
			break;

		case R.id.menuState2:
			saveSlot = 2;
			break;

		case R.id.menuState3:
			saveSlot = 3;
			break;

		case R.id.menuState4:
			saveSlot = 4;
			break;

		case R.id.menuState5:
			saveSlot = 5;
			break;

		case R.id.menuState6:
			saveSlot = 6;
			break;

		case R.id.menuState7:
			saveSlot = 7;
			break;

		case R.id.menuState8:
			saveSlot = 8;
			break;

		case R.id.menuState9:
			saveSlot = 9;
			break;

		case R.id.menuSaveState:
			Emulator.saveState(saveSlot);
			break;

		case R.id.menuResetGame:
			Emulator.resetGame();
			break;

		case R.id.menuMenu:
			this.finish();
			break;

		default:
			// Any item not listed above goes to the platform handler and returns its result.
			success = super.onOptionsItemSelected(item);
			break;
		}
		return success;
	}

	@Override
	public void onPause() {
		Log.d("EmulatorActivity", "onPause()");
		super.onPause();
		// Audio is paused before the view; glView is null when the ROM did not load.
		AudioController.pause();
		if (glView != null)
			glView.onPause();
		
		EmulatorHelper.detach(this.getApplicationContext());
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d("EmulatorActivity", "onResume()");
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
		// The "audio" preference defaults to on; when it is off, resuming pauses audio instead of
		// resuming it.
		if (prefs.getBoolean("audio", true)) {
			AudioController.resume();
		} else {
			AudioController.pause();
		}
		if (glView != null)
			glView.onResume();

	}

}
