/*
 * Opens the feedback screen from the home fragment, using its hostActivity as the intent's
 * context.
 */
package com.telnotix.hamster.fragment;

import android.content.Intent;
import android.view.View;

import com.telnotix.hamster.activity.FeedbackActivity;

class FeedbackClickListener implements View.OnClickListener {
	final HomeFragment owner;

	FeedbackClickListener(HomeFragment owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.startActivity(new Intent(owner.hostActivity, FeedbackActivity.class));
	}
}
