/*
 * Popup click handler that opens the activity's package link, reports a "Popup" view event with
 * the activity's campaign and analytics fields, then closes it.
 */
package ir.bellenor.activities;

import android.view.View;

import ir.bellenor.utils.AdUtils;

class PopupAcceptListener implements View.OnClickListener
{
    final MyActivity activity;

    PopupAcceptListener ( MyActivity parent ) { activity = parent; }

    @Override
	public void onClick(View v) {
		AdUtils.openLink(activity, activity.packageName);
		AdUtils.sendViewEvent(activity.getApplicationContext(), activity.campaignCode, activity.packageName, "Popup", activity.analyticsPackage, true);
		activity.finish();
	}
}
