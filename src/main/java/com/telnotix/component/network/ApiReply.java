/*
 * Posted by ApiRequest to the main thread, it hands the listener either the parsed reply or a
 * built failure object with succeed 0 and the remote_call_failed text, keyed by the request path.
 * A JSONException thrown by the listener is printed and ends the delivery there.
 */
package com.telnotix.component.network;

import com.ecmoban.android.babao.R;
import org.json.JSONException;
import org.json.JSONObject;

class ApiReply implements Runnable {
	final ApiRequest owner;

	ApiReply(ApiRequest owner) {
		this.owner = owner;
	}

	public void run() {
		try {
			JSONObject json = owner.reply != null ? owner.reply : new JSONObject().put("succeed", 0)
					.put("error_desc", owner.context.getString(R.string.remote_call_failed));
			owner.listener.onMessageResponse(owner.path, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
