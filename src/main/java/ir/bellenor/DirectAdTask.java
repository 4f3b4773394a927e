package ir.bellenor;

import android.content.Context;

public class DirectAdTask {
	public DirectAdTask(Context context, String mode) {
	}
}
