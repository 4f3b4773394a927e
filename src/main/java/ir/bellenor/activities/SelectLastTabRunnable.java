package ir.bellenor.activities;

import com.viewpagerindicator.TabPageIndicator;

/**
 * Runs on the UI thread; re-reads the title count so it matches the list at run time.
 */
class SelectLastTabRunnable implements Runnable {
	final TabCycleThread thread;
	private final TabPageIndicator indicator;
	
	SelectLastTabRunnable(TabCycleThread thread, TabPageIndicator indicator) {
		this.thread = thread;
		this.indicator = indicator;
	}
	
    @Override
    public void run() {
       indicator.setCurrentItem(thread.activity.tabTitles.size()-1);
    }
}
