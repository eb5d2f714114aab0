package com.telnotix.hamster.fragment;

import android.os.Handler;
import android.os.Message;

class SlideHandler extends Handler {
	final HomeFragment owner;

	SlideHandler(HomeFragment owner) {
		this.owner = owner;
	}

	/** One page on, then the next slide in 3 s; a queued one is dropped so only one loop runs. */
	public void handleMessage(Message msg) {
		// The adapter is built to wrap around, so the index keeps growing while the shown banner
		// cycles.
		owner.bannerPager.setCurrentItem(owner.bannerPager.getCurrentItem() + 1);
		// Android matches the object by identity; both calls pass the same interned literal, so
		// this match works.
		removeMessages(0, "切换");
		sendMessageDelayed(obtainMessage(0, "切换"), 3000);
	}
}
