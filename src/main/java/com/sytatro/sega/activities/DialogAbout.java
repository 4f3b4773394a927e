/*
 * Shows an about screen: the about title on one line, then the app name and the installed version
 * name with a fixed label. The exit button gets a listener built with this activity. The text and
 * the button share a typeface loaded from the assets file "DroidNaskh-Regular.ttf".
 */
package com.sytatro.sega.activities;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.sytatro.heistmutantninja.R;

public class DialogAbout extends Activity {
	/**
	 * Falls back to "1.0" when the package lookup throws, and the exception is swallowed, so the
	 * screen still opens.
	 */
	private String getVersionName() {
		String versionName = "1.0";
		try {
			versionName = getPackageManager().getPackageInfo(
					getPackageName(), 0).versionName;
		} catch (Exception e) {
		}
		return versionName;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_about);
		TextView textView = (TextView) findViewById(R.id.TextViewAbout);
		textView.setText(getString(R.string.about_title)
				+ "\n"
				+ getString(R.string.app_name)
				+ " نسخه "
				+ getVersionName());

		Button exitButton = (Button) findViewById(R.id.exit0);

		exitButton.setOnClickListener(new ExitClickListener(this));
		Typeface farsiTypeface = Typeface.createFromAsset(getAssets(),"DroidNaskh-Regular.ttf");
        textView.setTypeface(farsiTypeface);
        exitButton.setTypeface(farsiTypeface);

	}
}
