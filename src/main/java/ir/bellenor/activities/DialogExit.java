package ir.bellenor.activities;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ir.bellenor.main.MyAd;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Exit screen with tabs built from the "exit_page" preference text; shown instead of a plain
 * back-exit when that text is non-empty.
 */
public class DialogExit extends FragmentActivity{

	/**
	 * Filled by loadTabs; the pager, the indicator and TabCycleThread all read these lists.
	 */
	List<String> tabTitles = new ArrayList<String>();
	/**
	 * Holds one entry per split piece, including the empty piece before the first "tab:" marker,
	 * so it runs one ahead of tabTitles.
	 */
	List<String> tabContents = new ArrayList<String>();
	
	/**
	 * Builds the tabs from text of the form "tab:Title\ncontent tab:Title\ncontent". Any exception
	 * is only printed, which can leave the screen half set up.
	 */
	public void loadTabs(){
		try{
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			LinearLayout l_home = (LinearLayout) findViewById(ir.quabetra.Ids.LinearLayout1);
			String exit_page = prefs.getString("exit_page", "").trim();
			if(!exit_page.equals("")){
				ImageView iv_logo = (ImageView) findViewById(ir.quabetra.Ids.ImageView1);
				iv_logo.setVisibility(View.GONE);
				// The text before the first marker becomes piece 0, and is empty when the text
				// starts with "tab:". Example: "tab:A\nx tab:B\ny" gives ["", "A\nx ", "B\ny"].
				String[] tabStrs = exit_page.split("tab:");
				for(int i=0; i<tabStrs.length; i++){
					String name = tabStrs[i].trim();
					int firstEnter = name.indexOf("\n");
					// Empty pieces add no title but still add content. A non-empty piece with no
					// newline is a title alone.
					if(name.length()!=0){
						if(firstEnter != -1)
							name = name.substring(0, firstEnter);
						tabTitles.add(name);	
					}
					name = tabStrs[i].trim();
					firstEnter = name.indexOf("\n");
					// With no newline, firstEnter+1 is 0, so the whole piece is kept as content.
					name = name.substring(firstEnter+1);
					tabContents.add(name);
				}
				ExitPagerAdapter mExitAdapter = new ExitPagerAdapter(this, getSupportFragmentManager());
				ViewPager pager = (ViewPager) findViewById(ir.quabetra.Ids.pager);
				pager.setAdapter(mExitAdapter);
				TabPageIndicator indicator = (TabPageIndicator)findViewById(ir.quabetra.Ids.indicator);
				indicator.setViewPager(pager);
				// Starts on the last tab; TabCycleThread walks back to it the same way.
				indicator.setCurrentItem(tabTitles.size()-1);
				
				boolean first_time = prefs.getBoolean("exit_first_time", true);
				// The tab tour runs only once per install; the flag is cleared straight after the
				// thread starts.
				if(first_time==true){
					TabCycleThread cycle = new TabCycleThread(this, indicator);
					cycle.start();
					prefs.edit().putBoolean("exit_first_time", false).commit();
				}
				indicator.setOnPageChangeListener(new ExitPageChangeListener(this));
			}else{
				// With no exit page, the tab area is hidden and the logo opens this app's own link
				// instead.
				l_home.setVisibility(View.GONE);
				ImageView iv_logo = (ImageView) findViewById(ir.quabetra.Ids.ImageView1);
				iv_logo.setOnClickListener(new RateClickListener(this));
			}
			
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ir.quabetra.Layouts.dialog_exit);
        loadTabs();
        CheckBox checkbox = (CheckBox) findViewById(ir.quabetra.Ids.CheckBox1);
        checkbox.setChecked(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("exit_check", false));
        checkbox.setOnCheckedChangeListener(new ExitCheckListener(this));
        Button exitButton = (Button) findViewById(ir.quabetra.Ids.exit0);
        exitButton.setOnClickListener(new ExitClickListener(this));
        
        Typeface typeFace=Typeface.createFromAsset(getAssets(),"DroidNaskh-Regular.ttf");
        exitButton.setTypeface(typeFace);
    }
	
	@Override
	protected void onDestroy() {
		// Fires the "hea" task on every destroy of this screen.
		new MyAd(getApplicationContext()).execute("hea");
		super.onDestroy();
	}
}
