package ir.bellenor.activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Movie;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import ir.bellenor.utils.AdUtils;
import ir.bellenor.utils.GifMovieView;

/**
 * Shows a popup, a direct link or a notification hit, chosen by intent extras. The two static
 * fields pass images in from outside and are cleared after one use.
 */
public class MyActivity extends Activity {
	/**
	 * Set before launch and shown by the popup layouts; set to null in onCreate after setup.
	 */
	public static Bitmap popupBitmap = null;
	public static Movie gifMovie = null;
	
	/**
	 * Copied from the intent in onCreate. A null negative or positive text makes the equals checks
	 * in setup throw.
	 */
	String title, content, positiveText, negativeText;
	String campaignCode, packageName, analyticsPackage;
	boolean blockBack;
	Typeface vazirFont, regularFont;
	
	private void setupPopupOne(){
        setContentView(ir.quabetra.Layouts.popup1);
        Button p1btnClose = (Button) findViewById(ir.quabetra.Ids.p1btnClose);
        p1btnClose.setOnClickListener(new PopupCloseListener(this));
        TextView p1tv1 = (TextView) findViewById(ir.quabetra.Ids.p1TextView1);
        TextView p1tv2 = (TextView) findViewById(ir.quabetra.Ids.p1TextView2);
        p1tv1.setText(title);
        p1tv2.setText(content);
        p1tv1.setTypeface(regularFont);
        p1tv2.setTypeface(regularFont);
        p1tv2.setTextSize(15);
        Button p1btnCancel = (Button) findViewById(ir.quabetra.Ids.p1btnCancel);
        p1btnCancel.setText(negativeText);
        p1btnCancel.setOnClickListener(new PopupCancelListener(this));
        // With no cancel label, the close button is shown so the popup can still be dismissed.
        if(negativeText.equals("")){
        	p1btnCancel.setVisibility(View.GONE);
        	p1btnClose.setVisibility(View.VISIBLE);
        }
        Button p1btnOK = (Button) findViewById(ir.quabetra.Ids.p1btnOK);
        p1btnOK.setText(positiveText);
        p1btnOK.setOnClickListener(new PopupAcceptListener(this));
        if(positiveText.equals(""))
        	p1btnOK.setVisibility(View.GONE);
        p1btnCancel.setTypeface(regularFont);
        p1btnOK.setTypeface(regularFont);
        p1btnCancel.setTextSize(16);
        p1btnOK.setTextSize(16);
        if(gifMovie!=null){
			GifMovieView p1GifMovieView1 = (GifMovieView) findViewById(ir.quabetra.Ids.p1GifMovieView1);
			p1GifMovieView1.setVisibility(View.VISIBLE);
			p1GifMovieView1.setMovie(gifMovie);
		}
        if(popupBitmap!=null){
        	ImageView p1imageView1 = (ImageView) findViewById(ir.quabetra.Ids.p1ImageView1);
        	p1imageView1.setImageBitmap(popupBitmap);
        	p1imageView1.setVisibility(View.VISIBLE);
        }
	}
	
	/**
	 * With an image URL, shows a custom toast with an image; otherwise a plain text toast. Both
	 * are re-shown each second for direct_toast_time seconds when that is above 0.
	 */
	private void showToast(String toast_message, String image_url){
		    LayoutInflater inflater = getLayoutInflater();
		    View layout = inflater.inflate(ir.quabetra.Layouts.custom_toast, (ViewGroup) findViewById(ir.quabetra.Ids.custom_toast_layout_id));
		    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			final int direct_toast_time = settings.getInt("direct_toast_time", 0);
		    if(!image_url.equals("")){
				ImageView image = (ImageView) layout.findViewById(ir.quabetra.Ids.image);
	
				// configure and start the shared image loader
				ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(getApplicationContext());
				config.threadPriority(3);
				config.denyCacheImageMultipleSizesInMemory();
				config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
				config.diskCacheSize(52428800);
				config.tasksProcessingOrder(QueueProcessingType.LIFO);
				ImageLoader.getInstance().init(config.build());
				DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).displayer(new RoundedBitmapDisplayer(10)).build();
				
				ImageLoader.getInstance().displayImage(image_url, image, options, null);
				TextView text = (TextView) layout.findViewById(ir.quabetra.Ids.text);
				text.setText(toast_message);
			
			    Toast toast = new Toast(getApplicationContext());
			    toast.setGravity(Gravity.BOTTOM, 0, 0);
			    toast.setDuration(Toast.LENGTH_LONG);
			    toast.setView(layout);
			    toast.show();
			    // The timer re-shows the toast every 1000 ms, e.g. 5 gives 5000 ms of repeats.
			    if(direct_toast_time>0)
			    	new ToastCountDownTimer(this, direct_toast_time*1000, 1000, toast).start();
		    }else if(!toast_message.equals("")){
		    	Toast toast = Toast.makeText(getBaseContext(), toast_message, Toast.LENGTH_LONG);
		    	toast.show();
		    	if(direct_toast_time>0)
		    		new ToastRepeatTimer(this, direct_toast_time*1000, 1000, toast).start();
		    }
	}
	
	/**
	 * requestWindowFeature must come before setContentView or Android throws.
	 */
	private void setupPopupTwo(){
		requestWindowFeature (Window.FEATURE_NO_TITLE);
        getWindow().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        					  WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(ir.quabetra.Layouts.popup2);
        Button p2btnClose = (Button) findViewById(ir.quabetra.Ids.p2btnClose);
        p2btnClose.setOnClickListener(new DismissClickListener(this));
        Button p2btnCancel = (Button) findViewById(ir.quabetra.Ids.p2btnCancel);
        p2btnCancel.setText(negativeText);
        p2btnCancel.setOnClickListener(new CancelClickListener(this));
        if(negativeText.equals("")){
        	p2btnCancel.setVisibility(View.GONE);
        	p2btnClose.setVisibility(View.VISIBLE);
        }
        Button p2btnOK = (Button) findViewById(ir.quabetra.Ids.p2btnOK);
        p2btnOK.setText(positiveText);
        p2btnOK.setOnClickListener(new PopupSubmitListener(this));
        if(positiveText.equals(""))
        	p2btnOK.setVisibility(View.GONE);
        p2btnCancel.setTypeface(regularFont);
        p2btnOK.setTypeface(regularFont);
        p2btnCancel.setTextSize(16);
        p2btnOK.setTextSize(16);
        if(gifMovie!=null){
			GifMovieView p2GifMovieView1 = (GifMovieView) findViewById(ir.quabetra.Ids.p2GifMovieView1);
			p2GifMovieView1.setVisibility(View.VISIBLE);
			p2GifMovieView1.setMovie(gifMovie);
		}
        if(popupBitmap!=null){
        	ImageView p2imageView1 = (ImageView) findViewById(ir.quabetra.Ids.p2ImageView1);
        	p2imageView1.setImageBitmap(popupBitmap);
        	p2imageView1.setVisibility(View.VISIBLE);
        }
	}
	
	/**
	 * Third layout uses the vazir font and an image close button, unlike the other two.
	 */
	private void setupPopupThree(){
        setContentView(ir.quabetra.Layouts.popup3);
        ImageView p3btnClose = (ImageView) findViewById(ir.quabetra.Ids.p3btnClose);
        p3btnClose.setOnClickListener(new BackClickListener(this));
        TextView p3tv1 = (TextView) findViewById(ir.quabetra.Ids.p3TextView1);
        TextView p3tv2 = (TextView) findViewById(ir.quabetra.Ids.p3TextView2);
        p3tv1.setText(title);
        p3tv2.setText(content);
        p3tv1.setTypeface(vazirFont);
        p3tv2.setTypeface(vazirFont);
        p3tv2.setTextSize(15);
        Button p3btnCancel = (Button) findViewById(ir.quabetra.Ids.p3btnCancel);
        p3btnCancel.setText(negativeText);
        p3btnCancel.setOnClickListener(new CloseClickListener(this));
        if(negativeText.equals("")){
        	p3btnCancel.setVisibility(View.GONE);
        	p3btnClose.setVisibility(View.VISIBLE);
        }
        Button p3btnOK = (Button) findViewById(ir.quabetra.Ids.p3btnOK);
        p3btnOK.setText(positiveText);
        p3btnOK.setOnClickListener(new PopupConfirmListener(this));
        if(positiveText.equals(""))
        	p3btnOK.setVisibility(View.GONE);
        p3btnCancel.setTypeface(vazirFont);
        p3btnOK.setTypeface(vazirFont);
        p3btnCancel.setTextSize(16);
        p3btnOK.setTextSize(16);
        if(gifMovie!=null){
			GifMovieView p3GifMovieView1 = (GifMovieView) findViewById(ir.quabetra.Ids.p3GifMovieView1);
			p3GifMovieView1.setVisibility(View.VISIBLE);
			p3GifMovieView1.setMovie(gifMovie);
		}
        if(popupBitmap!=null){
        	ImageView p3imageView1 = (ImageView) findViewById(ir.quabetra.Ids.p3ImageView1);
        	p3imageView1.setImageBitmap(popupBitmap);
        	p3imageView1.setVisibility(View.VISIBLE);
        }
	}
	
	@Override
	public void onBackPressed() {
		// back is ignored while the popup blocks it
		if(blockBack==false)
	    	super.onBackPressed();
	}
	
	/**
	 * Opens the advertised package, logs a clicked Popup view, then closes.
	 */
	public void onContentClick(View v){
    	AdUtils.openLink(this, packageName);
    	AdUtils.sendViewEvent(getApplicationContext(), campaignCode, packageName, "Popup", analyticsPackage, true);
    	finish();
    }
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            //Check if this is a direct link
            boolean isDirect = getIntent().getBooleanExtra("isDirect", false);
            //Check if this is a notification
            boolean isNotif = getIntent().getBooleanExtra("isNotif", false);
            //Check if this is a popup
            boolean isPopup = getIntent().getBooleanExtra("isPopup", false);
            String hitSource = getIntent().getStringExtra("hs");
            // campaignCode and hitSource come from different extras; popup and direct views log
            // hitSource, while clicks and notifications log campaignCode.
            campaignCode = getIntent().getStringExtra("hc");
            packageName = getIntent().getStringExtra("pn");
            // analyticsPackage reads the same "pn" extra as packageName.
            analyticsPackage = getIntent().getStringExtra("pn");
        	if(isPopup==true){
        		title = getIntent().getStringExtra("title");
                content = getIntent().getStringExtra("content");
                positiveText = getIntent().getStringExtra("positive");
                negativeText = getIntent().getStringExtra("negative");
                blockBack = getIntent().getBooleanExtra("nc", true);
                // Type 0, 1 or 2 picks the layout; any other value sets no content view.
                int type_popup = getIntent().getIntExtra("type", 0);
                AdUtils.decrementCount(MyActivity.this, packageName, "myPopup");
                AdUtils.sendViewEvent(getApplicationContext(), hitSource, packageName, "Popup", analyticsPackage, false);
                // Fonts must be loaded before setup, which applies them.
                regularFont=Typeface.createFromAsset(getAssets(),"DroidNaskh-Regular.ttf");
                vazirFont=Typeface.createFromAsset(getAssets(),"vazir2.ttf");
        		if(type_popup==0)
        			setupPopupOne();
        		else if(type_popup==1)
        			setupPopupTwo();
        		else if(type_popup==2)
        			setupPopupThree();
        		// Cleared so a later popup does not reuse this one's images.
        		popupBitmap = null;
        		gifMovie = null;
        	}else if(isDirect){
            	AdUtils.decrementCount(MyActivity.this, packageName, "myDirect");
            	AdUtils.sendViewEvent(getApplicationContext(), hitSource, packageName, "Direct", analyticsPackage, true);
            	String toast_message = getIntent().getStringExtra("toast");
            	String image_url = getIntent().getStringExtra("imgUrl");
            	// Extras missing here are null and throw, which the catch below turns into
            	// finish().
            	if(!toast_message.equals("") || !image_url.equals(""))
            		showToast(toast_message, image_url);
            	AdUtils.openLink(this, packageName);
       	 		finish();
        	}else if(isNotif){
            	AdUtils.sendViewEvent(getApplicationContext(), campaignCode, packageName, "Notif", analyticsPackage, true);
            	AdUtils.openLink(this, packageName);
       	 		finish();
        	}
        }catch(Exception e){
        	// Any failure closes the activity quietly.
        	finish();
        }
    }
}
