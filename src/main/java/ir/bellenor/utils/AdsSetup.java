package ir.bellenor.utils;

import android.app.Activity;

public class AdsSetup {
	public static void init(Activity activity) {
	}
}
