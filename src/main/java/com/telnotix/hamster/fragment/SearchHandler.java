/*
 * On a message with arg1 of 1, refreshes the category list and rebuilds the keyword buttons; any
 * other message is ignored.
 */
package com.telnotix.hamster.fragment;

import android.os.Handler;
import android.os.Message;

class SearchHandler extends Handler {
	final SearchFragment owner;

	SearchHandler(SearchFragment owner) {
		this.owner = owner;
	}

	public void handleMessage(Message msg) {
		if (msg.arg1 == 1) {
			owner.categoryAdapter.notifyDataSetChanged();
			owner.buildKeywordButtons();
		}
	}
}
