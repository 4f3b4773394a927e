package ir.bellenor.activities;

import android.support.v4.view.ViewPager;

/**
 * Page change listener of the exit screen's tab indicator.
 */
class ExitPageChangeListener implements ViewPager.OnPageChangeListener {
	final DialogExit activity;

	ExitPageChangeListener(DialogExit activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
