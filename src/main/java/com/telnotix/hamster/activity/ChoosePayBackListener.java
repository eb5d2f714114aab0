/*
 * Back click: finishes the payment screen and sets push_left animations for the exit.
 */
package com.telnotix.hamster.activity;

import android.view.View;

import com.ecmoban.android.babao.R;

class ChoosePayBackListener implements View.OnClickListener {
	final ChoosePayActivity owner;

	ChoosePayBackListener(ChoosePayActivity owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.finish();
		owner.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
