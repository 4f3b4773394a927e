package ir.bellenor.activities;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;

/**
 * List adapter for exit-page products; the constructor reconfigures the shared image loader.
 */
public class ProductAdapter extends ArrayAdapter<ProductItem> {
	
	d_2 displayOptions;
	
	public ProductAdapter(Context context) {
	    super(context, 0);
	    initImageLoader(context);
	}
	
	/**
	 * Same loader settings as MyActivity.showToast: 50 MiB limit, LIFO order.
	 */
	public void initImageLoader(Context context) {
	    // configure and start the shared image loader
	    com.b.a.b.h config = new com.b.a.b.h(context);
	    config.b(3);
	    config.b();
	    config.a(new com.b.a.a.a.b.c());
	    config.a(52428800);
	    config.a(com.b.a.b.a.h.LIFO);
	    f_2.a().a(config.a());
	    displayOptions = new e_2().a(true).b(true).c(true).a(new com.b.a.b.c.b(10)).a();
	  }
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    // Check if an existing view is being reused, otherwise inflate the view
	    if (convertView == null) {
	        convertView = LayoutInflater.from(getContext()).inflate(ir.quabetra.Layouts.products_item, parent, false);
	    }
	
	    // Every bind loads the font from assets again and sets a new click listener, since
	    // recycled views keep the old one.
	    ProductItem user = getItem(position);
	    TextView tvName = (TextView) convertView.findViewById(ir.quabetra.Ids.tvGroup);
	    tvName.setText(user.title);
	    Typeface typeFace=Typeface.createFromAsset(getContext().getAssets(),"DroidNaskh-Regular.ttf");
	    tvName.setTypeface(typeFace);
	    ImageView imageView = (ImageView) convertView.findViewById(ir.quabetra.Ids.imageView1);
	    f_2.a().a(user.imageUrl, imageView, displayOptions, null);
	    convertView.setOnClickListener(new ProductClickListener(this, user));
	    return convertView;
	}
}
