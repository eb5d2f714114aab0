package com.telnotix.hamster.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import com.telnotix.component.manager.UserSessionManager;

// user info loaded, or (from the adapter) arg1 1 while a row is checked
class CollectHandler extends Handler {
	final CollectActivity owner;

	CollectHandler(CollectActivity owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any message other than USER_INFO counts as a check change: arg1 1 shows the delete
		// button, any other value hides it.
		if (msg.what == UserSessionManager.USER_INFO) owner.showList();
		else owner.deleteButton.setVisibility(msg.arg1 == 1 ? View.VISIBLE : View.GONE);
	}
}
