/*
 * Receives the CHANGE_PASSWORD message. When arg1 is 1 it toasts password_changed and finishes;
 * otherwise it toasts the server's error text from obj and the screen stays open.
 */
package com.telnotix.hamster.activity;

import android.os.Handler;
import android.os.Message;

import com.ecmoban.android.babao.R;
import com.telnotix.component.view.ToastView;

class ChangePasswordHandler extends Handler {
	final ChangePasswordActivity owner;

	ChangePasswordHandler(ChangePasswordActivity owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		new ToastView(owner, msg.arg1 == 1 ? owner.getString(R.string.password_changed) : (String) msg.obj).show();
		if (msg.arg1 == 1) {
			owner.finish();
		}
	}
}
