package ir.bellenor.activities;

import com.viewpagerindicator.TabPageIndicator;

/**
 * Shows each tab for 2 s from last to first, then jumps back to the last. Example: 3 tabs shows 2,
 * 1, 0, then 2.
 */
class TabCycleThread extends Thread{
	
	final DialogExit activity;
	private final TabPageIndicator indicator;
	
	TabCycleThread(DialogExit activity, TabPageIndicator indicator){
		this.activity = activity;
		this.indicator = indicator;
	}
	
	@Override
	public void run() {
		for(int i=0; i<activity.tabTitles.size(); i++){
			final int x = activity.tabTitles.size() - i - 1;
			try {
				// UI changes must be posted to the main thread; the sleep happens on this thread.
				activity.runOnUiThread(new SetTabRunnable(this, indicator, x));
				Thread.sleep(2000);
			}catch (InterruptedException e) {
			    e.printStackTrace();
			}
		}
		try{
			activity.runOnUiThread(new SelectLastTabRunnable(TabCycleThread.this, indicator));
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
