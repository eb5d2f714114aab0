/*
 * Opens the order list from the payment screen and finishes that screen, so going back from the
 * order list does not return to it.
 */
package com.telnotix.hamster.activity;

import android.content.Intent;
import android.view.View;

class ChoosePayOrderListener implements View.OnClickListener {
	final ChoosePayActivity owner;

	ChoosePayOrderListener(ChoosePayActivity owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.startActivity(new Intent(owner, OrderListActivity.class));
		owner.finish();
	}
}
