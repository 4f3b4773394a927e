package com.sytatro.sega.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.droidhits.genesisdroid.Emulator;
import com.sytatro.sega.gl.EmulatorView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Joins the emulator screen, its GL view and the core.
 */
public class EmulatorHelper {
	/**
	 * Copies the bundled ROM to the path EmuActivity loads it from (the app's external files
	 * folder, named by the "RomAssetName" preference) when it is not there yet.
	 */
	public static void beforeRomLoad(Activity activity, Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String romName = prefs.getString("RomAssetName", "game.bin");
		File romFile = new File(activity.getExternalFilesDir(null), romName);
		if (romFile.exists()) return;
		try {
			InputStream in = activity.getAssets().open(romName);
			OutputStream out = new FileOutputStream(romFile);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
		} catch (IOException e) {
			Log.e("EmulatorHelper", "Unable to copy " + romName, e);
		}
	}

	// Applies the settings to the core
	public static void afterRomLoad(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		Emulator.setAudioEnabled(prefs.getBoolean("audio", true));
	}

	public static void attachActivity(Activity activity, Context context) {
		EmulatorView.activity = activity;
	}

	public static void onGraphicsReady(Activity activity, Context context) {
		EmulatorView.running = true;
	}

	public static void detach(Context context) {
		EmulatorView.running = false;
	}
}
