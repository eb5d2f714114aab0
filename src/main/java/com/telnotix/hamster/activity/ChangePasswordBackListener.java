/*
 * Back button click: finishes the owning ChangePasswordActivity.
 */
package com.telnotix.hamster.activity;

import android.view.View;

class ChangePasswordBackListener implements View.OnClickListener {
	final ChangePasswordActivity owner;

	ChangePasswordBackListener(ChangePasswordActivity owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.finish();
	}
}
