/*
 * Toggles the pay-type area: a click hides rechargeLayout when it shows, and otherwise sets
 * payListMode to 1 and has the owner rebuild its pay types.
 */
package com.telnotix.hamster.activity;

import android.view.View;

class ChoosePayTypeListListener implements View.OnClickListener {
	final ChoosePayActivity owner;

	ChoosePayTypeListListener(ChoosePayActivity owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		if (owner.rechargeLayout.getVisibility() == View.VISIBLE) {
			owner.rechargeLayout.setVisibility(View.GONE);
		} else {
			owner.payListMode = 1; // STATE_SINGLE：其余的
			owner.refreshPayTypes();
		}
	}
}
