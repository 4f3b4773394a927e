package ir.bellenor.activities;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * List adapter for exit-page products; the constructor reconfigures the shared image loader.
 */
public class ProductAdapter extends ArrayAdapter<ProductItem> {
	
	DisplayImageOptions displayOptions;
	
	public ProductAdapter(Context context) {
	    super(context, 0);
	    initImageLoader(context);
	}
	
	/**
	 * Same loader settings as MyActivity.showToast: 50 MiB limit, LIFO order.
	 */
	public void initImageLoader(Context context) {
	    // configure and start the shared image loader
	    ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
	    config.threadPriority(3);
	    config.denyCacheImageMultipleSizesInMemory();
	    config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
	    config.diskCacheSize(52428800);
	    config.tasksProcessingOrder(QueueProcessingType.LIFO);
	    ImageLoader.getInstance().init(config.build());
	    displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).displayer(new RoundedBitmapDisplayer(10)).build();
	  }
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    // Check if an existing view is being reused, otherwise inflate the view
	    if (convertView == null) {
	        convertView = LayoutInflater.from(getContext()).inflate(ir.quabetra.Layouts.products_item, parent, false);
	    }
	
	    // Every bind loads the font from assets again and sets a new click listener, since
	    // recycled views keep the old one.
	    ProductItem product = getItem(position);
	    TextView tvName = (TextView) convertView.findViewById(ir.quabetra.Ids.tvGroup);
	    tvName.setText(product.title);
	    Typeface typeFace=Typeface.createFromAsset(getContext().getAssets(),"DroidNaskh-Regular.ttf");
	    tvName.setTypeface(typeFace);
	    ImageView imageView = (ImageView) convertView.findViewById(ir.quabetra.Ids.imageView1);
	    ImageLoader.getInstance().displayImage(product.imageUrl, imageView, displayOptions, null);
	    convertView.setOnClickListener(new ProductClickListener(this, product));
	    return convertView;
	}
}
