/*
 * Tapping puts a new SearchFragment into the main activity's content area. The cast assumes that
 * the owning fragment's activity is a TelnoTixMainActivity.
 */
package com.telnotix.hamster.fragment;

import android.view.View;

import com.telnotix.hamster.activity.TelnoTixMainActivity;

class ToSearchClickListener implements View.OnClickListener {
	final MenuRightFragment owner;

	ToSearchClickListener(MenuRightFragment owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		((TelnoTixMainActivity) owner.getActivity()).switchContent(new SearchFragment());
	}
}
