package com.telnotix.component.network;

import android.os.Handler;
import com.telnotix.component.manager.UserSessionManager;

/** After a payment the user's state has changed: reloads the user info. */
public class PaymentService {
	private static PaymentService instance;

	/**
	 * Created on first use and then shared.
	 */
	public static PaymentService getInstance() {
		if (instance == null)
			instance = new PaymentService();
		return instance;
	}

	public void refresh(Handler handler) {
		// Needs a UserSessionManager to have been constructed; getInstance is null before that.
		UserSessionManager.getInstance().requestUserInfo(handler);
	}
}
