package ir.bellenor;

import android.content.Context;

public class NotificationAd {
	public NotificationAd(Context context, String mode) {
	}
}
