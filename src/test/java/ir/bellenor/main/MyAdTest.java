package ir.bellenor.main;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ir.bellenor.utils.DatabaseHelper;

import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyAdTest {
	private static JSONObject fields(String ones, String texts) throws Exception {
		JSONObject o = new JSONObject();
		for (String k : ones.split(" "))
			o.put(k, "1");
		for (String k : texts.split(" "))
			o.put(k, "t");
		return o;
	}

	/** The fetch stops at the hidden address, so the reply is handed to SaveDB directly. */
	@Test
	public void popupUpdateStoresHitSourceAlone() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		MyAd ad = new MyAd(app);
		Method save = MyAd.class.getDeclaredMethod("SaveDB", JSONObject.class);
		save.setAccessible(true);
		JSONObject reply = fields("deleteOldNotif deleteOldPopup deleteOldDirect deleteOldSite ShowRate ShowInstalled"
				+ " MaxICount MaxUCount StartCount direct_toast_time MyAd_Delay", "bazaar_sega t_white t_black ExitClick MY_Apps_pn");
		JSONObject popup = fields("id duration repeatcount type NoCancel hasStartApp hasEndApp hasInternetON hasUserPresent",
				"pn imgUrl title content positive negative hasClick hasSend");
		reply.put("myPopup", new JSONArray().put(popup));
		save.invoke(ad, reply);
		popup.put("hasSend", "http://127.0.0.1/hit").put("title", "T2");
		save.invoke(ad, reply);

		SQLiteDatabase db = new DatabaseHelper(app).getReadableDatabase();
		Cursor c = db.rawQuery("select hs, title, nc, rc from myPopup", null);
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals("http://127.0.0.1/hit|T2|1|1", c.getString(0) + "|" + c.getString(1) + "|" + c.getInt(2) + "|" + c.getInt(3));
		c.close();
		db.close();
	}
}
