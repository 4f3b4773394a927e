package ir.bellenor;

import android.content.Context;

public class PopupAdTask {
	public PopupAdTask(Context context, String mode) {
	}
}
