package ir.bellenor.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GETs its URL with the stored user agent and keeps the body in the preference named by the tag
 * (exit_page, t_white_c, t_black_c or view_click).
 */
public class HttpRequestTask extends AsyncTask<String, Void, String> {
	final Context context;
	final String tag;

	public HttpRequestTask(Context context, String tag) {
		this.context = context;
		this.tag = tag;
	}

	/** Reads the whole body of a GET with the stored user agent. */
	static String get(Context context, String url) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			connection.setRequestProperty("User-Agent",
					PreferenceManager.getDefaultSharedPreferences(context).getString("user_agent", ""));
			return new String(readAll(connection.getInputStream()), "UTF-8");
		} finally {
			connection.disconnect();
		}
	}

	/** Reads the stream to its end and closes it. */
	public static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	void store(String body) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(tag, body).commit();
	}

	@Override
	protected String doInBackground(String... urls) {
		try {
			String body = get(context, urls[0]);
			store(body);
			return body;
		} catch (Exception e) {
			return null;
		}
	}
}
