package ir.bellenor.utils;

import android.content.Context;
import android.os.AsyncTask;

public class HttpRequestTask extends AsyncTask<String, Void, String> {
	public HttpRequestTask(Context context, String tag) {
	}

	@Override
	protected String doInBackground(String... urls) {
		return null;
	}
}
