package ir.bellenor;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import ir.bellenor.activities.MyActivity;

/**
 * Shows the first stored direct link for the mode: MyActivity opens it and shows its toast.
 */
public class DirectAdTask {
	public DirectAdTask(Context context, String mode) {
		ContentValues row = StoredAds.first(context, "myDirect", mode);
		if (row == null)
			return;
		Intent intent = new Intent(context, MyActivity.class);
		intent.putExtra("isDirect", true);
		intent.putExtra("pn", row.getAsString("pn"));
		intent.putExtra("hs", row.getAsString("hs"));
		intent.putExtra("hc", row.getAsString("hc"));
		intent.putExtra("toast", row.getAsString("toast"));
		intent.putExtra("imgUrl", row.getAsString("imgUrl"));
		StoredAds.start(context, intent);
	}
}
