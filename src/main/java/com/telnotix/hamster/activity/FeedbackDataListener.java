/*
 * Handles the feedback reply: succeed 1 shows the sent message and closes the screen, while any
 * other value shows the server's error_desc and keeps the screen open.
 */
package com.telnotix.hamster.activity;

import com.ecmoban.android.babao.R;
import com.telnotix.component.view.ToastView;
import com.telnotix.hamster.model.DataListener;
import org.json.JSONException;
import org.json.JSONObject;

class FeedbackDataListener implements DataListener {
	final FeedbackActivity owner;

	FeedbackDataListener(FeedbackActivity owner) {
		this.owner = owner;
	}

	public void onMessageResponse(String key, JSONObject params) throws JSONException {
		boolean ok = params.getInt("succeed") == 1;
		new ToastView(owner, ok ? owner.getString(R.string.feedback_sent) : params.getString("error_desc")).show();
		if (ok) owner.finish();
	}
}
