package ir.bellenor.activities;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import ir.bellenor.utils.AdUtils;

/**
 * Opens the product's package and logs an "exit" click tagged with the stored "ExitClick" value.
 */
class ProductClickListener implements View.OnClickListener {
	final ProductAdapter adapter;
	private final ProductItem product;

	ProductClickListener(ProductAdapter adapter, ProductItem product) {
		this.adapter = adapter;
		this.product = product;
	}

	@Override
	public void onClick(View v) {
    	AdUtils.openLink(adapter.getContext(), product.packageName);
    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(adapter.getContext());
		// Defaults to "0" when no hit source has been stored.
		String hitSource = prefs.getString("ExitClick", "0");
		AdUtils.sendViewEvent(adapter.getContext(), hitSource, product.packageName, "exit", "exit", true);
	}
}
