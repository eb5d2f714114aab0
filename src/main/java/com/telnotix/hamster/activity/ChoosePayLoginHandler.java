/*
 * Receives the PayTask result string from ChoosePayLoginThread. Status 9000 from parseResultStatus
 * goes on to submitPayment; any other status toasts payment_payfail.
 */
package com.telnotix.hamster.activity;

import android.os.Handler;
import android.os.Message;

import com.ecmoban.android.babao.R;
import com.telnotix.component.view.ToastView;

class ChoosePayLoginHandler extends Handler {
	final ChoosePayActivity owner;

	ChoosePayLoginHandler(ChoosePayActivity owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (owner.parseResultStatus((String) msg.obj) == 9000) {
			owner.submitPayment();
		} else {
			new ToastView(owner, owner.getString(R.string.payment_payfail)).show();
		}
	}
}
