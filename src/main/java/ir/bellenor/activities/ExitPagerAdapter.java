package ir.bellenor.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages come from tabTitles; contents are offset by one.
 */
class ExitPagerAdapter extends FragmentPagerAdapter {
	
	final DialogExit activity;
	
    public ExitPagerAdapter(DialogExit activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.tabTitles.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The +1 skips content piece 0, the text before the first "tab:" marker.
        return  ProductListFragment.newInstance(activity.tabContents.get(position + 1));
    }
    
    @Override
    public CharSequence getPageTitle(int position) {
        return activity.tabTitles.get(position);
    }
}
