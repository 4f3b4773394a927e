/*
 * Runs in the background to fetch ad configuration from the server and copy it into shared
 * preferences and the local myAds SQLite tables, driven by a mode string. doInBackground sets the
 * order: ShouldStart gates the hsa and hea modes, then a configured delay, a network check,
 * GetJSON building the request from package and device details, and SaveDB storing settings and
 * upserting ad rows. After that the site, direct, notification and popup ad classes are
 * constructed with the same mode, and three URLs saved by SaveDB are handed to download tasks.
 * Shared preferences carry state between runs: the install stamp, the start counter and every
 * server setting. Nearly every failure is swallowed, so a run that goes wrong just ends early and
 * returns null.
 */
package ir.bellenor.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.provider.Settings;

import ir.bellenor.DirectAdTask;
import ir.bellenor.NotificationAd;
import ir.bellenor.PopupAdTask;
import ir.bellenor.SiteAdTask;
import ir.bellenor.utils.AdUtils;
import ir.bellenor.utils.DatabaseHelper;
import ir.bellenor.utils.DownloadLinkTask;
import ir.bellenor.utils.HttpRequestTask;
import ir.bellenor.utils.JSONParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All work happens in doInBackground on the worker thread, and the String result is always null,
 * so callers get no outcome back.
 */
public class MyAd extends AsyncTask<String, Integer, String> {

	private Context context;
	/**
	 * Sent to the server and passed to each ad class; the default lasts only until doInBackground
	 * overwrites it from its first argument, which happens before GetJSON reads it.
	 */
	private String Mode = "hsa";

	public MyAd(Context con) {
		context = con;
		try {
			// Opens a writable database through DatabaseHelper and closes it at once; any failure
			// is ignored, so construction never throws from here.
			DatabaseHelper databasehelper = new DatabaseHelper(context);
			SQLiteDatabase DB = databasehelper.getWritableDatabase();
			DB.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Returns the parsed server reply, or null if anything throws while building or sending the
	 * request; doInBackground treats null as a reason to stop the run.
	 */
	private JSONObject GetJSON() {
		JSONObject json = null;
		try {
			final SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(context);

			// The stamp is written only on the first call that finds it missing and is then resent
			// unchanged on every later request, so it stays fixed for the install at minute
			// precision in yyyyMMdd_HHmm form.
			String install_time = prefs.getString("install_time", "");
			if (install_time.equals("")) {
				// Locale.US keeps the formatted digits ASCII whatever the device locale is.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmm",
						Locale.US);
				install_time = sdf.format(new Date());
				prefs.edit().putString("install_time", install_time).commit();
			}

			// Every parameter goes into a GET query: package and version identify the host app,
			// androidid identifies the device, mode carries the current run's mode, and the rest
			// are constants for this build.
			List<NameValuePair> p = new ArrayList<NameValuePair>();
			p.add(new BasicNameValuePair("package", getpn()));
			p.add(new BasicNameValuePair("version", get_pnversion()));
			p.add(new BasicNameValuePair("myversion", "8"));
			p.add(new BasicNameValuePair("androidid", getandroidid()));
			p.add(new BasicNameValuePair("market", "bazaar"));
			p.add(new BasicNameValuePair("type", "sega"));
			p.add(new BasicNameValuePair("install_time", install_time));
			p.add(new BasicNameValuePair("mode", Mode));

			JSONParser jparser = new JSONParser();
			json = jparser.makeHttpRequest(AdUtils.getBaseUrl()
					+ "/adview/get_ads.php", "GET", p);
		} catch (Exception e) {
		}
		return json;
	}

	/**
	 * Applies the reply in a fixed order: the four delete flags and the scalar settings first,
	 * then each table in its own try block. A missing or non-numeric key among the flags or
	 * settings jumps to the outer catch and skips all table work, though settings already
	 * committed before it stay written. A failure inside one table's block abandons only the rest
	 * of that table.
	 */
	private void SaveDB(JSONObject json) {

		try {

			// A flag of 1 prunes stored rows whose pn is absent from the matching array; any other
			// number leaves old rows in place.
			int del_notif = Integer.parseInt(json.getString("deleteOldNotif"));
			int del_popup = Integer.parseInt(json.getString("deleteOldPopup"));
			int del_direct = Integer.parseInt(json.getString("deleteOldDirect"));
			int del_site = Integer.parseInt(json.getString("deleteOldSite"));

			final SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(context);

			// Only the exact string "1" counts as true; "0", "true" or anything else stores false.
			boolean ShowRate = json.getString("ShowRate").equals("1");
			prefs.edit().putBoolean("ShowRate", ShowRate).commit();

			boolean ShowInstalled = json.getString("ShowInstalled")
					.equals("1");
			prefs.edit().putBoolean("ShowInstalled", ShowInstalled).commit();

			int MaxICount = Integer.parseInt(json.getString("MaxICount"));
			prefs.edit().putInt("MaxICount", MaxICount).commit();

			int MaxUCount = Integer.parseInt(json.getString("MaxUCount"));
			prefs.edit().putInt("MaxUCount", MaxUCount).commit();

			int StartCount = Integer.parseInt(json.getString("StartCount"));
			prefs.edit().putInt("StartCount", StartCount).commit();

			// Saved as exit_url; doInBackground reads it back after SaveDB and fetches it, as it
			// does the two t_ URLs below.
			String exitUrl = json.getString("bazaar_sega");
			prefs.edit().putString("exit_url", exitUrl).commit();

			String t_white = json.getString("t_white");
			prefs.edit().putString("t_white", t_white).commit();

			String t_black = json.getString("t_black");
			prefs.edit().putString("t_black", t_black).commit();

			String ExitClick = json.getString("ExitClick");
			prefs.edit().putString("ExitClick", ExitClick).commit();

			int direct_toast_time = Integer.parseInt(json
					.getString("direct_toast_time"));
			prefs.edit().putInt("direct_toast_time", direct_toast_time)
					.commit();

			int MyAd_Delay = Integer.parseInt(json.getString("MyAd_Delay"));
			prefs.edit().putInt("MyAd_Delay", MyAd_Delay).commit();

			String MY_Apps_pn = json.getString("MY_Apps_pn");
			prefs.edit().putString("MY_Apps_pn", MY_Apps_pn).commit();

			// No tables are created here, so an insert into a table that does not exist throws and
			// only ends that table's block.
			SQLiteDatabase DB = context.openOrCreateDatabase("myAds",
					Context.MODE_PRIVATE, null);

			// Shared by every section so the check at the end can close a cursor left open when a
			// section threw between its query and its close.
			Cursor c = null;

			// ### myEvents
			try {
				int i;
				JSONArray jarr = json.getJSONArray("myEvents");
				// Delete runs only after the array was found, so a missing myEvents key keeps the
				// old rows; once deleted, an entry failing part-way leaves just the entries
				// inserted before it.
				DB.execSQL("DELETE from myEvents;");
				for (i = 0; i < jarr.length(); i++) {
					JSONObject jobj = jarr.getJSONObject(i);

					String id = jobj.getString("id");
					String pn = jobj.getString("pn");
					String in = jobj.getString("pn_install");
					String re = jobj.getString("pn_remove");
					// The positional VALUES list relies on the table's column order matching this
					// argument order.
					DB.execSQL("INSERT INTO myEvents VALUES(?,?,?,?);",
							new Object[] { numericArg(id), pn, in, re });

				}
			} catch (Exception e) {
			}

			// ### myBanner
			try {
				int i;
				JSONArray jarr = json.getJSONArray("myBanner");
				// Same full-replace rule as myEvents: old rows go only once the myBanner array
				// exists.
				DB.execSQL("DELETE from myBanner;");
				for (i = 0; i < jarr.length(); i++) {
					JSONObject jobj = jarr.getJSONObject(i);

					String id = jobj.getString("id");
					String pn = jobj.getString("pn");
					String imgUrl = jobj.getString("imgUrl");
					String hc = jobj.getString("hasClick");
					String hs = jobj.getString("hasSend");
					DB.execSQL("INSERT INTO myBanner VALUES(?,?,?,?,?);",
							new Object[] { numericArg(id), pn, imgUrl, hc, hs });

				}
			} catch (Exception e) {
			}

			// ### myNotif
			try {
				int i;
				JSONArray jarr = json.getJSONArray("myNotif");

				// For each stored pn the whole array is scanned: stored a, b, c with array b, c, d
				// deletes only a, and d is added by the upsert loop below. Cost grows as stored
				// rows times array length.
				if (del_notif == 1) {
					int pn_exist = 0;
					String cursor_pn = "";

					c = DB.rawQuery("select pn from myNotif", null);
					if (c.moveToFirst()) {

						do {
							pn_exist = 0;
							cursor_pn = c.getString(c.getColumnIndex("pn"));
							for (i = 0; i < jarr.length(); i++) {
								JSONObject jobj = jarr.getJSONObject(i);

								String pn = jobj.getString("pn");
								if (cursor_pn.equals(pn)) {
									pn_exist = 1;
									break;
								}
							}

							if (pn_exist == 0) {
								DB.execSQL("DELETE from myNotif where pn=?;",
										new Object[] { cursor_pn });
							}

						} while (c.moveToNext());
					}
					c.close();
				}

				// pn acts as the key: a stored row with that pn is updated, otherwise a new row is
				// inserted, so a pn repeated in the array ends with the last entry's values.
				for (i = 0; i < jarr.length(); i++) {
					JSONObject jobj = jarr.getJSONObject(i);

					String id = jobj.getString("id");
					String pn = jobj.getString("pn");
					String imgUrl = jobj.getString("imgUrl");
					String duration = jobj.getString("duration");
					String repeatcount = jobj.getString("repeatcount");
					String ticker = jobj.getString("ticker");
					String title = jobj.getString("title");
					String content = jobj.getString("content");
					String c_backgroundColor = jobj
							.getString("c_backgroundColor");
					String c_titleColor = jobj.getString("c_titleColor");
					String c_contentColor = jobj.getString("c_contentColor");
					String c_titleSize = jobj.getString("c_titleSize");
					String c_contentSize = jobj.getString("c_contentSize");
					String hsd = jobj.getString("hasSound");
					String hsv = jobj.getString("hasVibrate");
					String hso = jobj.getString("hasOngoing");
					String hsc = jobj.getString("hasCafeIcon");
					String hc = jobj.getString("hasClick");
					String hs = jobj.getString("hasSend");
					String hsa = jobj.getString("hasStartApp");
					String hea = jobj.getString("hasEndApp");
					String hio = jobj.getString("hasInternetON");
					String hup = jobj.getString("hasUserPresent");
					String picUrl = jobj.getString("picUrl");

					c = DB.rawQuery("select * from myNotif  where pn=?;",
							new String[] { pn });

					if (c.getCount() == 0) {

						// Counts and flags pass through numericArg so they bind as numbers;
						// colors, sizes, hc and hs are bound as text.
						DB.execSQL(
								"INSERT INTO myNotif VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);",
								new Object[] { numericArg(id), pn, imgUrl,
										numericArg(duration),
										numericArg(repeatcount), ticker, title,
										content, c_backgroundColor,
										c_titleColor, c_contentColor,
										c_titleSize, c_contentSize,
										numericArg(hsd), numericArg(hsv),
										numericArg(hso), numericArg(hsc), hc,
										hs, picUrl, numericArg(hsa),
										numericArg(hea), numericArg(hio),
										numericArg(hup) });
					} else {
						// The update leaves pn and repeatcount as stored, so a new repeatcount
						// from the server only takes effect for a pn not yet in the table.
						DB.execSQL(
								"UPDATE myNotif SET id=?,imgUrl=?,duration=?,ticker=?,title=?,content=?,c_backgroundColor=?,c_titleColor=?,c_contentColor=?,c_titleSize=?,c_contentSize=?,hsd=?,hsv=?,hso=?,hsc=?,hc=?,hs=?,picUrl=?,hsa=?,hea=?,hio=?,hup=? where pn=?;",
								new Object[] { numericArg(id), imgUrl,
										numericArg(duration), ticker, title,
										content, c_backgroundColor,
										c_titleColor, c_contentColor,
										c_titleSize, c_contentSize,
										numericArg(hsd), numericArg(hsv),
										numericArg(hso), numericArg(hsc), hc,
										hs, picUrl, numericArg(hsa),
										numericArg(hea), numericArg(hio),
										numericArg(hup), pn });
					}
					// Closed per entry because a fresh cursor is opened for every array element.
					c.close();
				}
			} catch (Exception e) {
			}

			// ### myPopup
			try {
				int i;
				JSONArray jarr = json.getJSONArray("myPopup");

				// Same pruning pass as myNotif, against the myPopup array.
				if (del_popup == 1) {
					int pn_exist = 0;
					String cursor_pn = "";

					c = DB.rawQuery("select pn from myPopup", null);
					if (c.moveToFirst()) {

						do {
							pn_exist = 0;
							cursor_pn = c.getString(c.getColumnIndex("pn"));
							for (i = 0; i < jarr.length(); i++) {
								JSONObject jobj = jarr.getJSONObject(i);

								String pn = jobj.getString("pn");
								if (cursor_pn.equals(pn)) {
									pn_exist = 1;
									break;
								}
							}

							if (pn_exist == 0) {
								DB.execSQL("DELETE from myPopup where pn=?;",
										new Object[] { cursor_pn });
							}

						} while (c.moveToNext());
					}
					c.close();
				}

				for (i = 0; i < jarr.length(); i++) {
					JSONObject jobj = jarr.getJSONObject(i);

					String id = jobj.getString("id");
					String pn = jobj.getString("pn");
					String imgUrl = jobj.getString("imgUrl");
					String duration = jobj.getString("duration");
					String repeatcount = jobj.getString("repeatcount");
					String type = jobj.getString("type");
					String title = jobj.getString("title");
					String content = jobj.getString("content");
					String positive = jobj.getString("positive");
					String negative = jobj.getString("negative");
					String hc = jobj.getString("hasClick");
					String hs = jobj.getString("hasSend");
					String nc = jobj.getString("NoCancel");
					String hsa = jobj.getString("hasStartApp");
					String hea = jobj.getString("hasEndApp");
					String hio = jobj.getString("hasInternetON");
					String hup = jobj.getString("hasUserPresent");

					c = DB.rawQuery("select * from myPopup  where pn=?;",
							new String[] { pn });

					if (c.getCount() == 0) {

						DB.execSQL(
								"INSERT INTO myPopup VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);",
								new Object[] { numericArg(id), pn, imgUrl,
										numericArg(duration),
										numericArg(repeatcount),
										numericArg(type), title, content,
										positive, negative, hc, hs,
										numericArg(nc), numericArg(hsa),
										numericArg(hea), numericArg(hio),
										numericArg(hup) });
					} else {
						// Unlike the insert, the update leaves imgUrl, repeatcount and nc as they
						// were stored.
						DB.execSQL(
								"UPDATE myPopup SET id=?,duration=?,type=?,title=?,content=?,positive=?,negative=?,hc=?,hs=?,hsa=?,hea=?,hio=?,hup=? where pn=?;",
								new Object[] { numericArg(id),
										numericArg(duration),
										numericArg(type), title, content,
										positive, negative, hc,
										hs, numericArg(hsa),
										numericArg(hea), numericArg(hio),
										numericArg(hup), pn });

					}
					c.close();
				}
			} catch (Exception e) {
			}

			// ### myDirect
			try {
				int i;
				JSONArray jarr = json.getJSONArray("myDirect");

				// Same pruning pass, against the myDirect array.
				if (del_direct == 1) {
					int pn_exist = 0;
					String cursor_pn = "";

					c = DB.rawQuery("select pn from myDirect;", null);
					if (c.moveToFirst()) {

						do {
							pn_exist = 0;
							cursor_pn = c.getString(c.getColumnIndex("pn"));
							for (i = 0; i < jarr.length(); i++) {
								JSONObject jobj = jarr.getJSONObject(i);

								String pn = jobj.getString("pn");
								if (cursor_pn.equals(pn)) {
									pn_exist = 1;
									break;
								}
							}

							if (pn_exist == 0) {
								DB.execSQL("DELETE from myDirect where pn=?;",
										new Object[] { cursor_pn });
							}

						} while (c.moveToNext());
					}
					c.close();
				}

				for (i = 0; i < jarr.length(); i++) {
					JSONObject jobj = jarr.getJSONObject(i);

					String id = jobj.getString("id");
					String pn = jobj.getString("pn");
					String duration = jobj.getString("duration");
					String repeatcount = jobj.getString("repeatcount");
					String hc = jobj.getString("hasClick");
					String hs = jobj.getString("hasSend");
					String hsa = jobj.getString("hasStartApp");
					String hea = jobj.getString("hasEndApp");
					String hio = jobj.getString("hasInternetON");
					String hup = jobj.getString("hasUserPresent");
					String toast = jobj.getString("toast");
					String imgUrl = jobj.getString("imgUrl");

					c = DB.rawQuery("select * from myDirect  where pn=?;",
							new String[] { pn });

					if (c.getCount() == 0) {

						DB.execSQL(
								"INSERT INTO myDirect VALUES(?,?,?,?,?,?,?,?,?,?,?,?);",
								new Object[] { numericArg(id), pn,
										numericArg(duration),
										numericArg(repeatcount), toast, imgUrl,
										hc, hs, numericArg(hsa),
										numericArg(hea), numericArg(hio),
										numericArg(hup) });
					} else {
						// repeatcount is left as stored, as in the other updates.
						DB.execSQL(
								"UPDATE myDirect SET id=?,duration=?,toast=?,imgUrl=?,hc=?,hs=?,hsa=?,hea=?,hio=?,hup=? where pn=?;",
								new Object[] { numericArg(id),
										numericArg(duration), toast, imgUrl,
										hc, hs, numericArg(hsa),
										numericArg(hea), numericArg(hio),
										numericArg(hup), pn });
					}
					c.close();
				}
			} catch (Exception e) {
			}

			// ### mySite
			try {
				int i;
				JSONArray jarr = json.getJSONArray("mySite");

				// Same pruning pass, against the mySite array.
				if (del_site == 1) {
					int pn_exist = 0;
					String cursor_pn = "";

					c = DB.rawQuery("select pn from mySite", null);
					if (c.moveToFirst()) {

						do {
							pn_exist = 0;
							cursor_pn = c.getString(c.getColumnIndex("pn"));
							for (i = 0; i < jarr.length(); i++) {
								JSONObject jobj = jarr.getJSONObject(i);

								String pn = jobj.getString("pn");
								if (cursor_pn.equals(pn)) {
									pn_exist = 1;
									break;
								}
							}

							if (pn_exist == 0) {
								DB.execSQL("DELETE from mySite where pn=?;",
										new Object[] { cursor_pn });
							}

						} while (c.moveToNext());
					}
					c.close();
				}

				for (i = 0; i < jarr.length(); i++) {
					JSONObject jobj = jarr.getJSONObject(i);

					String id = jobj.getString("id");
					String pn = jobj.getString("pn");
					String duration = jobj.getString("duration");
					String repeatcount = jobj.getString("repeatcount");
					String hc = jobj.getString("hasClick");
					String hs = jobj.getString("hasSend");
					String hsa = jobj.getString("hasStartApp");
					String hea = jobj.getString("hasEndApp");
					String hio = jobj.getString("hasInternetON");
					String hup = jobj.getString("hasUserPresent");

					c = DB.rawQuery("select * from mySite  where pn=?;",
							new String[] { pn });

					if (c.getCount() == 0) {

						// This table binds hc and hs through numericArg as well, where the other
						// tables bind them as text.
						DB.execSQL(
								"INSERT INTO mySite VALUES(?,?,?,?,?,?,?,?,?,?);",
								new Object[] { numericArg(id), pn,
										numericArg(duration),
										numericArg(repeatcount),
										numericArg(hc), numericArg(hs),
										numericArg(hsa), numericArg(hea),
										numericArg(hio), numericArg(hup) });
					} else {
						DB.execSQL(
								"UPDATE mySite SET id=?,duration=?,hc=?,hs=?,hsa=?,hea=?,hio=?,hup=? where pn=?",
								new Object[] { numericArg(id),
										numericArg(duration), numericArg(hc),
										numericArg(hs), numericArg(hsa),
										numericArg(hea), numericArg(hio),
										numericArg(hup), pn });
					}
					c.close();
				}
			} catch (Exception e) {
			}

			// Closes whichever cursor c last held; after a normal run it was already closed.
			if (c != null) {
				c.close();
			}
			if (DB != null) {
				DB.close();
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Turns a server string into a Long when it parses as a whole number, otherwise a Double,
	 * otherwise returns it unchanged: " 12 " gives 12L, "1.5" gives 1.5, "abc" stays text. Binding
	 * a Long or Double makes SQLite store a number instead of text.
	 */
	private static Object numericArg(String value) {
		try {
			return Long.valueOf(value.trim());
		} catch (NumberFormatException e) {
		}
		try {
			return Double.valueOf(value.trim());
		} catch (NumberFormatException e) {
		}
		return value;
	}

	/**
	 * Returns true on every StartCount-th call and advances the stored counter each time. With
	 * StartCount 3 and the counter starting at 1, calls see 1, 2, 3 and return false, false, true,
	 * then 4, 5, 6 give false, false, true again.
	 */
	private boolean ShouldStart() {
		boolean result = true;

		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		int startcounter = settings.getInt("StartCounter", 1);
		int startcount = settings.getInt("StartCount", 1);
		// A StartCount of 0 makes this throw ArithmeticException, which the catch in
		// doInBackground absorbs, so that run does nothing.
		int modulo = startcounter % startcount;

		// The counter wraps: when it reaches 10000 the next value stored is 1, not 10001, keeping
		// it small.
		if ((startcounter + 1) != 10001) {
			settings.edit().putInt("StartCounter", (startcounter + 1)).commit();
		} else {
			settings.edit().putInt("StartCounter", (1)).commit();
		}

		if (modulo != 0) {
			result = false;
		}

		return result;
	}

	/**
	 * Returns the host app's versionCode as text, or "0" if the package lookup throws.
	 */
	private String get_pnversion() {
		String res = "0";
		try {
			res = String.valueOf(context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode);
		} catch (Exception e) {
		}
		return res;
	}

	/**
	 * Falls back to "0" only when the lookup throws.
	 */
	private String getandroidid() {
		String res = "0";
		try {
			res = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
		}
		return res;
	}

	/**
	 * Empty string if reading the package name throws.
	 */
	private String getpn() {
		String res = "";
		try {
			res = context.getPackageName().toString();
		} catch (Exception e) {
		}
		return res;
	}

	@Override
	protected String doInBackground(String... params) {
		// Requires at least one argument; an empty call throws here, before the try block.
		Mode = params[0].toString();
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		try {
			// Short-circuit evaluation calls ShouldStart at most once per run and only in the hsa
			// or hea modes, so other modes neither advance the counter nor are gated by it.
			if ((Mode.equals("hsa") && !ShouldStart())
					|| (Mode.equals("hea") && !ShouldStart())) {
				return null;
			}

			// Waits MyAd_Delay milliseconds (1000 until the server has sent a value) before any
			// network work.
			int delay = prefs.getInt("MyAd_Delay", 1000);
			Thread.sleep(delay);

			if (!AdUtils.isNetworkConnected(context)) {
				return null;
			}
			JSONObject json = GetJSON();
			if (json == null) {
				return null;
			}

			SaveDB(json);

			// Each ad class gets its own try so a failure in one does not stop the others.
			try {
				new SiteAdTask(context, Mode);
			} catch (Exception e) {
			}
			try {
				new DirectAdTask(context, Mode);
			} catch (Exception e) {
			}
			try {
				new NotificationAd(context, Mode);
			} catch (Exception e) {
			}
			try {
				new PopupAdTask(context, Mode);
			} catch (Exception e) {
			}

			try {
				// A URL containing the checked host goes to DownloadLinkTask, any other to
				// HttpRequestTask; the second argument tags the task with what it fetches, and an
				// unset URL is still passed as an empty string.
				String exit_url = prefs.getString("exit_url", "").trim();
				if (exit_url.contains("picofile.com")) {
					new DownloadLinkTask(context, "exit_page").execute(exit_url);
				} else {
					new HttpRequestTask(context, "exit_page").execute(exit_url);

				}
			} catch (Exception e) {
			}

			try {
				String url = prefs.getString("t_white", "").trim();
				if (url.contains("picofile.com")) {
					new DownloadLinkTask(context, "t_white_c").execute(url);
				} else {
					new HttpRequestTask(context, "t_white_c").execute(url);

				}
			} catch (Exception e) {
			}

			try {
				String url = prefs.getString("t_black", "").trim();
				if (url.contains("picofile.com")) {
					new DownloadLinkTask(context, "t_black_c").execute(url);
				} else {
					new HttpRequestTask(context, "t_black_c").execute(url);

				}
			} catch (Exception e) {
			}

		} catch (Exception e) {
		}

		return null;
	}

	@Override
	protected void onPostExecute(String e) {
		// Adds nothing to the superclass; the result passed in is always null.
		super.onPostExecute(e);
	}

}
