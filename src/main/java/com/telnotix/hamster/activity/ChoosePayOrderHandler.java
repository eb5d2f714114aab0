/*
 * Handles two messages for ChoosePayActivity. PAY_INFO from OrderPayService either shows the
 * buttons and refreshes the pay types, or shows the error layout with the server's text.
 * PAY_RESULT carries the PayTask result string.
 */
package com.telnotix.hamster.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ecmoban.android.babao.R;
import com.telnotix.component.network.OrderPayService;
import com.telnotix.component.view.ToastView;

class ChoosePayOrderHandler extends Handler {
	final ChoosePayActivity owner;

	ChoosePayOrderHandler(ChoosePayActivity owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == OrderPayService.PAY_INFO) {
			if (msg.arg1 == 1) {
				owner.btnItemLayout.setVisibility(View.VISIBLE);
				owner.refreshPayTypes();
			} else {
				// Kept on the owner as well as shown.
				owner.errorMessage = (String) msg.obj;
				owner.errorDesc.setText(owner.errorMessage);
				owner.errorLayout.setVisibility(View.VISIBLE);
				owner.btnItemLayout.setVisibility(View.GONE);
			}
		} else if (msg.what == ChoosePayThread.PAY_RESULT) {
			String result = (String) msg.obj;
			// Stored before the check, whether or not the payment counts as a success.
			owner.resultStatus = owner.parseResultStatus(result);
			// 9000、success 且收款方相符才算成功
			if (owner.parseSuccess(result) && owner.parseSellerId(result).equals(owner.orderService.sellerId)) {
				owner.showPayResult(owner.getString(R.string.payment_paysuccess));
			} else {
				new ToastView(owner, owner.getString(R.string.payment_payfail)).show();
			}
		}
	}
}
