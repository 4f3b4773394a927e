package ir.bellenor;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import ir.bellenor.utils.AdUtils;

/**
 * Reads the stored ads of the "myAds" database for the mode tasks.
 */
final class StoredAds {
	private StoredAds() {
	}

	/**
	 * The first row of the table whose mode column (hsa, hea, hio or hup) is 1 and whose repeat
	 * count is above 0, skipping rows AdUtils.shouldShowApp refuses; null when none is left.
	 */
	static ContentValues first(Context context, String table, String mode) {
		SQLiteDatabase DB = context.openOrCreateDatabase("myAds", Context.MODE_PRIVATE, null);
		try {
			Cursor c = DB.rawQuery("select * from " + table + " where " + mode + "=1 and rc>0;", null);
			try {
				while (c.moveToNext()) {
					if (AdUtils.shouldShowApp(context, c.getString(c.getColumnIndex("pn")))) {
						ContentValues row = new ContentValues();
						DatabaseUtils.cursorRowToContentValues(c, row);
						return row;
					}
				}
				return null;
			} finally {
				c.close();
			}
		} finally {
			DB.close();
		}
	}

	/** Starts the activity, in a new task when the context is not an activity. */
	static void start(Context context, Intent intent) {
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
