package com.telnotix.hamster.fragment;

import android.os.Handler;
import android.os.Message;

import com.telnotix.component.manager.HomeDataManager;

class HomeHandler extends Handler {
	final HomeFragment owner;

	HomeHandler(HomeFragment owner) {
		this.owner = owner;
	}

	public void handleMessage(Message msg) {
		// only the two home requests change the list; user info and shop config replies don't
		if (msg.what == HomeDataManager.HOME_DATA || msg.what == HomeDataManager.HOME_GOODS) {
			// For either reply, clears the refreshing flag and stops the pull animation before the
			// list redraws.
			owner.isRefreshing = false;
			owner.mainList.stopRefresh();
			owner.refreshMainList();
			owner.hotSellAdapter.notifyDataSetChanged();
		}
	}
}
