package ir.bellenor.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import ir.bellenor.utils.AdUtils;

/**
 * Opens this app's store page: in the Bazaar app when it is installed, else in a browser at the
 * web URL.
 */
class BazaarDetailsClickListener implements DialogInterface.OnClickListener {
	final UpdateServiceConnection connection;

	BazaarDetailsClickListener(UpdateServiceConnection connection) {
		this.connection = connection;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try{
			final String packageName = connection.activity.getPackageName();
			if (AdUtils.isBazaarInstalled(connection.activity))
			{
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("bazaar://details?id=" + packageName));
				intent.setPackage("com.farsitel.bazaar");
				connection.activity.startActivity(intent);
			}
			else
			{
				connection.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/" + packageName + "/?l=fa")));
			}
         }catch(Exception e){}
    }
}
