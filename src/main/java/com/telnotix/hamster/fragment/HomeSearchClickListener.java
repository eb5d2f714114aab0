/*
 * On each tap, replaces the main content with a new SearchFragment and closes the menu, through
 * the main activity's switchContent.
 */
package com.telnotix.hamster.fragment;

import android.view.View;

import com.telnotix.hamster.activity.TelnoTixMainActivity;

class HomeSearchClickListener implements View.OnClickListener {
	final HomeFragment owner;

	HomeSearchClickListener(HomeFragment owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		((TelnoTixMainActivity) owner.getActivity()).switchContent(new SearchFragment());
	}
}
