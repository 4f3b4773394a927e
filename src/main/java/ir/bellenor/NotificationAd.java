package ir.bellenor;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.RemoteViews;

import ir.bellenor.activities.MyActivity;
import ir.bellenor.utils.AdUtils;
import ir.quabetra.Drawables;
import ir.quabetra.Ids;
import ir.quabetra.Layouts;

/**
 * Posts the first stored notification for the mode, drawn from notification_layout with the
 * row's colours and sizes; a tap opens its link through MyActivity.
 */
public class NotificationAd {
	public NotificationAd(Context context, String mode) {
		ContentValues row = StoredAds.first(context, "myNotif", mode);
		if (row == null)
			return;
		String pn = row.getAsString("pn");
		int id = row.getAsInteger("id") == null ? 0 : row.getAsInteger("id");

		RemoteViews views = new RemoteViews(context.getPackageName(), Layouts.notification_layout);
		views.setTextViewText(Ids.title, row.getAsString("title"));
		views.setTextViewText(Ids.content, row.getAsString("content"));
		setColor(views, Ids.lNotif, "setBackgroundColor", row.getAsString("c_backgroundColor"));
		setColor(views, Ids.title, "setTextColor", row.getAsString("c_titleColor"));
		setColor(views, Ids.content, "setTextColor", row.getAsString("c_contentColor"));
		setSize(views, Ids.title, row.getAsString("c_titleSize"));
		setSize(views, Ids.content, row.getAsString("c_contentSize"));

		Intent intent = new Intent(context, MyActivity.class);
		intent.putExtra("isNotif", true);
		intent.putExtra("pn", pn);
		intent.putExtra("hc", row.getAsString("hc"));
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent tap = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		int defaults = 0;
		if ("1".equals(row.getAsString("hsd")))
			defaults |= Notification.DEFAULT_SOUND;
		if ("1".equals(row.getAsString("hsv")))
			defaults |= Notification.DEFAULT_VIBRATE;
		Notification notification = new Notification.Builder(context)
				.setSmallIcon("1".equals(row.getAsString("hsc")) ? Drawables.ic_cafe : Drawables.logo)
				.setTicker(row.getAsString("ticker"))
				.setContent(views)
				.setContentIntent(tap)
				.setOngoing("1".equals(row.getAsString("hso")))
				.setDefaults(defaults)
				.build();
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);

		AdUtils.decrementCount(context, pn, "myNotif");
		AdUtils.sendViewEvent(context, row.getAsString("hs"), pn, "Notif", pn, false);
	}

	/** A colour that does not parse leaves the layout's own. */
	private static void setColor(RemoteViews views, int viewId, String method, String color) {
		try {
			views.setInt(viewId, method, Color.parseColor(color));
		} catch (Exception e) {
		}
	}

	/** A size that does not parse leaves the layout's own. */
	private static void setSize(RemoteViews views, int viewId, String size) {
		try {
			views.setFloat(viewId, "setTextSize", Float.parseFloat(size));
		} catch (Exception e) {
		}
	}
}
