package ir.bellenor.utils;

import android.content.Context;
import android.os.AsyncTask;

public class DownloadLinkTask extends AsyncTask<String, Void, String> {
	public DownloadLinkTask(Context context, String tag) {
	}

	@Override
	protected String doInBackground(String... urls) {
		return null;
	}
}
