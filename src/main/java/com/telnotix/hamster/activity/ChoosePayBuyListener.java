/*
 * Buy click: opens the main activity and finishes the payment screen, so going back does not
 * return to it.
 */
package com.telnotix.hamster.activity;

import android.content.Intent;
import android.view.View;

class ChoosePayBuyListener implements View.OnClickListener {
	final ChoosePayActivity owner;

	ChoosePayBuyListener(ChoosePayActivity owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.startActivity(new Intent(owner, TelnoTixMainActivity.class));
		owner.finish();
	}
}
