package ir.bellenor;

import android.content.Context;

public class SiteAdTask {
	public SiteAdTask(Context context, String mode) {
	}
}
