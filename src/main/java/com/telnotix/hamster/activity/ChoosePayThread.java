/*
 * Runs an Alipay PayTask off the main thread, then hands its result string to the owner's
 * payHandler as a PAY_RESULT message, where the screen handles it.
 */
package com.telnotix.hamster.activity;

import com.alipay.sdk.app.PayTask;

class ChoosePayThread extends Thread {
	static final int PAY_RESULT = 8; // 支付结果，异于请求码
	final ChoosePayActivity owner;
	final String info;

	ChoosePayThread(ChoosePayActivity owner, String info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	public void run() {
		String result = new PayTask(owner).pay(info);
		owner.payHandler.sendMessage(owner.payHandler.obtainMessage(PAY_RESULT, result));
	}
}
