/*
 * Back button click: finishes the owning CategoryChildActivity.
 */
package com.telnotix.hamster.activity;

import android.view.View;

class CategoryChildBackListener implements View.OnClickListener {
	final CategoryChildActivity owner;

	CategoryChildBackListener(CategoryChildActivity owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.finish();
	}
}
