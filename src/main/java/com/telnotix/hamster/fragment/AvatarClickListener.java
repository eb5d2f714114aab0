/*
 * Opens or closes the main sliding menu through the static field on the main activity.
 */
package com.telnotix.hamster.fragment;

import android.view.View;

import com.telnotix.hamster.activity.TelnoTixMainActivity;

class AvatarClickListener implements View.OnClickListener {
	final HomeFragment owner;

	AvatarClickListener(HomeFragment owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		TelnoTixMainActivity.slidingMenu.toggle();
	}
}
