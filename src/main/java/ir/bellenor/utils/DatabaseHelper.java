package ir.bellenor.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The "myAds" database. Columns are in the order MyAd's INSERTs give their values; rc is the
 * repeat count, and hsa, hea, hio, hup say whether a row is shown at start, at end, when the
 * network comes up and when the user unlocks.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	public DatabaseHelper(Context context) {
		super(context, "myAds", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS myEvents (id INTEGER, pn TEXT, pn_install TEXT, pn_remove TEXT);");
		db.execSQL("CREATE TABLE IF NOT EXISTS myBanner (id INTEGER, pn TEXT, imgUrl TEXT, hc TEXT, hs TEXT);");
		db.execSQL("CREATE TABLE IF NOT EXISTS myNotif (id INTEGER, pn TEXT, imgUrl TEXT, duration INTEGER, rc INTEGER,"
				+ " ticker TEXT, title TEXT, content TEXT, c_backgroundColor TEXT, c_titleColor TEXT, c_contentColor TEXT,"
				+ " c_titleSize TEXT, c_contentSize TEXT, hsd INTEGER, hsv INTEGER, hso INTEGER, hsc INTEGER, hc TEXT,"
				+ " hs TEXT, picUrl TEXT, hsa INTEGER, hea INTEGER, hio INTEGER, hup INTEGER);");
		db.execSQL("CREATE TABLE IF NOT EXISTS myPopup (id INTEGER, pn TEXT, imgUrl TEXT, duration INTEGER, rc INTEGER,"
				+ " type INTEGER, title TEXT, content TEXT, positive TEXT, negative TEXT, hc TEXT, hs TEXT, nc INTEGER,"
				+ " hsa INTEGER, hea INTEGER, hio INTEGER, hup INTEGER);");
		db.execSQL("CREATE TABLE IF NOT EXISTS myDirect (id INTEGER, pn TEXT, duration INTEGER, rc INTEGER, toast TEXT,"
				+ " imgUrl TEXT, hc TEXT, hs TEXT, hsa INTEGER, hea INTEGER, hio INTEGER, hup INTEGER);");
		db.execSQL("CREATE TABLE IF NOT EXISTS mySite (id INTEGER, pn TEXT, duration INTEGER, rc INTEGER, hc INTEGER,"
				+ " hs INTEGER, hsa INTEGER, hea INTEGER, hio INTEGER, hup INTEGER);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
