package ir.bellenor;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Movie;

import ir.bellenor.activities.MyActivity;
import ir.bellenor.utils.HttpRequestTask;

import java.net.URL;

/**
 * Shows the first stored popup for the mode: loads its image into MyActivity (a GIF as a movie,
 * anything else as a bitmap), then starts MyActivity with the popup's texts and flags.
 */
public class PopupAdTask {
	public PopupAdTask(Context context, String mode) {
		ContentValues row = StoredAds.first(context, "myPopup", mode);
		if (row == null)
			return;
		String imgUrl = row.getAsString("imgUrl");
		if (imgUrl != null && !imgUrl.trim().equals(""))
			loadImage(imgUrl.trim());
		Intent intent = new Intent(context, MyActivity.class);
		intent.putExtra("isPopup", true);
		intent.putExtra("title", row.getAsString("title"));
		intent.putExtra("content", row.getAsString("content"));
		intent.putExtra("positive", row.getAsString("positive"));
		intent.putExtra("negative", row.getAsString("negative"));
		intent.putExtra("nc", "1".equals(row.getAsString("nc")));
		intent.putExtra("type", row.getAsInteger("type") == null ? 0 : row.getAsInteger("type"));
		intent.putExtra("hs", row.getAsString("hs"));
		intent.putExtra("hc", row.getAsString("hc"));
		intent.putExtra("pn", row.getAsString("pn"));
		StoredAds.start(context, intent);
	}

	/** A popup whose image can't be had is shown without it. */
	private static void loadImage(String imgUrl) {
		try {
			byte[] image = HttpRequestTask.readAll(new URL(imgUrl).openStream());
			if (new String(image, 0, Math.min(3, image.length), "ISO-8859-1").equals("GIF"))
				MyActivity.gifMovie = Movie.decodeByteArray(image, 0, image.length);
			else
				MyActivity.popupBitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
		} catch (Exception e) {
		}
	}
}
