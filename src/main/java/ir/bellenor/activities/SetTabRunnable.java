package ir.bellenor.activities;

import com.viewpagerindicator.TabPageIndicator;

/**
 * Runs on the UI thread to select one tab.
 */
class SetTabRunnable implements Runnable {
	final TabCycleThread thread;
	private final TabPageIndicator indicator;
	private final int tabPosition;
	
	SetTabRunnable(TabCycleThread thread, TabPageIndicator indicator, final int tabPosition){
		this.thread = thread;
		this.indicator = indicator;
		this.tabPosition = tabPosition;
	}
	
    @Override
    public void run() {
       indicator.setCurrentItem(tabPosition);
    }
}
