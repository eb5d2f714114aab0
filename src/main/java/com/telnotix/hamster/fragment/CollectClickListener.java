/*
 * Opens the collect screen from the home fragment, using its hostActivity as the intent's context.
 */
package com.telnotix.hamster.fragment;

import android.content.Intent;
import android.view.View;

import com.telnotix.hamster.activity.CollectActivity;

class CollectClickListener implements View.OnClickListener {
	final HomeFragment owner;

	CollectClickListener(HomeFragment owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.startActivity(new Intent(owner.hostActivity, CollectActivity.class));
	}
}
