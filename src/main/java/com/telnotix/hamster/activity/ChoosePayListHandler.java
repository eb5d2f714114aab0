/*
 * A pay type was picked: arg1 indexes the adapter's payTypes. It shows that type's name, replaces
 * the pay code that came from the pay info, and hides the recharge layout.
 */
package com.telnotix.hamster.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.telnotix.hamster.model.PayType;

class ChoosePayListHandler extends Handler {
	final ChoosePayActivity owner;

	ChoosePayListHandler(ChoosePayActivity owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		PayType type = owner.payAdapter.payTypes.get(msg.arg1);
		owner.payTypeText.setText(type.getPayName());
		owner.orderService.payCode = type.getPayCode();
		owner.rechargeLayout.setVisibility(View.GONE);
	}
}
