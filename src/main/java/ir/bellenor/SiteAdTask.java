package ir.bellenor;

import android.content.ContentValues;
import android.content.Context;

import ir.bellenor.utils.AdUtils;
import ir.bellenor.utils.HttpRequestTask;

/**
 * Visits the first stored site for the mode: requests its address (pn), counts the showing down
 * and sends the view event.
 */
public class SiteAdTask {
	public SiteAdTask(Context context, String mode) {
		ContentValues row = StoredAds.first(context, "mySite", mode);
		if (row == null)
			return;
		String pn = row.getAsString("pn");
		new HttpRequestTask(context, "view_click").execute(pn);
		AdUtils.decrementCount(context, pn, "mySite");
		AdUtils.sendViewEvent(context, row.getAsString("hs"), pn, "Site", pn, false);
	}
}
