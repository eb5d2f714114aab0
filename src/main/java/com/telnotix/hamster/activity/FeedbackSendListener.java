/*
 * Sends the trimmed feedback text together with the stored uid as a GET request.
 */
package com.telnotix.hamster.activity;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import com.ecmoban.android.babao.R;
import com.telnotix.component.network.ApiRequest;
import com.telnotix.component.view.ToastView;

class FeedbackSendListener implements View.OnClickListener {
	final FeedbackActivity owner;

	FeedbackSendListener(FeedbackActivity owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		// trim makes whitespace-only input count as empty, so "   " gets the empty warning and no
		// request is sent.
		String content = owner.contentText.getText().toString().trim();
		if (content.length() == 0) {
			new ToastView(owner, owner.getString(R.string.feedback_empty)).show();
		} else {
			// Both values go through Uri.encode so that spaces or & in the text cannot break the
			// query; a missing uid is sent as empty.
			ApiRequest.get(owner, "feedback?uid=" + Uri.encode(owner.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("uid", ""))
					+ "&content=" + Uri.encode(content), new FeedbackDataListener(owner));
		}
	}
}
