package ir.bellenor.utils;

import android.content.Context;

import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * For file-host pages: GETs the page, follows its first link whose path holds "/d/", and keeps
 * that body in the preference named by the tag.
 */
public class DownloadLinkTask extends HttpRequestTask {
	private static final Pattern LINK = Pattern.compile("href\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);

	public DownloadLinkTask(Context context, String tag) {
		super(context, tag);
	}

	@Override
	protected String doInBackground(String... urls) {
		try {
			URL page = new URL(urls[0]);
			Matcher m = LINK.matcher(get(context, urls[0]));
			while (m.find()) {
				URL link = new URL(page, m.group(1));
				if (link.getPath().contains("/d/")) {
					String body = get(context, link.toString());
					store(body);
					return body;
				}
			}
		} catch (Exception e) {
		}
		return null;
	}
}
