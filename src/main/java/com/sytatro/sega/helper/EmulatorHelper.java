package com.sytatro.sega.helper;

import android.app.Activity;
import android.content.Context;

public class EmulatorHelper {
	public static void beforeRomLoad(Activity activity, Context context) {
	}

	public static void afterRomLoad(Context context) {
	}

	public static void attachActivity(Activity activity, Context context) {
	}

	public static void onGraphicsReady(Activity activity, Context context) {
	}

	public static void detach(Context context) {
	}
}
