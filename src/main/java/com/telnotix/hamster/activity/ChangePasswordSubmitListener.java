/*
 * Checks the three password fields, then hides the keyboard and asks UserSessionManager to change
 * the password, with the reply going to owner.handler. For example, "a", "b", "c" is not empty but
 * b differs from c, so it shows password_differ.
 */
package com.telnotix.hamster.activity;

import android.view.View;

import com.ecmoban.android.babao.R;
import com.telnotix.component.manager.UserSessionManager;
import com.telnotix.component.view.ToastView;

class ChangePasswordSubmitListener implements View.OnClickListener {
	final ChangePasswordActivity owner;

	ChangePasswordSubmitListener(ChangePasswordActivity owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		String old = owner.oldPassword.getText().toString();
		String pwd = owner.newPassword.getText().toString();
		String again = owner.confirmPassword.getText().toString();
		boolean empty = old.isEmpty() || pwd.isEmpty() || again.isEmpty();
		if (empty || !pwd.equals(again)) { // 只提示，不请求
			new ToastView(owner, owner.getString(empty ? R.string.password_empty : R.string.password_differ)).show();
			return;
		}
		owner.hideKeyboard();
		// getInstance stays null until some manager is constructed; the constructor registers
		// itself, so the call below has an instance.
		if (UserSessionManager.getInstance() == null) {
			new UserSessionManager(owner);
		}
		UserSessionManager.getInstance().changePassword(old, pwd, owner.handler);
	}
}
