/*
 * Returns the content area to the main activity's single home fragment and closes the menu,
 * through switchContent.
 */
package com.telnotix.hamster.fragment;

import android.view.View;

import com.telnotix.hamster.activity.TelnoTixMainActivity;

class BackMainClickListener implements View.OnClickListener {
	final MenuRightFragment owner;

	BackMainClickListener(MenuRightFragment owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		TelnoTixMainActivity activity = (TelnoTixMainActivity) owner.getActivity();
		activity.switchContent(activity.homeFragment);
	}
}
