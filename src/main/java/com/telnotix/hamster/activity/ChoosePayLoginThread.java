/*
 * Runs PayTask.pay(info) on its own thread, since the call returns only with its result string. It
 * then sends that string to owner.loginHandler as PAY_RESULT.
 */
package com.telnotix.hamster.activity;

import com.alipay.sdk.app.PayTask;

class ChoosePayLoginThread extends Thread {
	final ChoosePayActivity owner;
	final String info;

	ChoosePayLoginThread(ChoosePayActivity owner, String info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	public void run() {
		String result = new PayTask(owner).pay(info);
		owner.loginHandler.sendMessage(owner.loginHandler.obtainMessage(ChoosePayThread.PAY_RESULT, result));
	}
}
