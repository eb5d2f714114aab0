/*
 * After a delete request replies, whatever the reply says, asks for user info again so that
 * CollectHandler rebuilds the list.
 */
package com.telnotix.hamster.activity;

import com.telnotix.hamster.model.DataListener;
import org.json.JSONObject;

class CollectDataListener implements DataListener {
	final CollectActivity owner;

	CollectDataListener(CollectActivity owner) {
		this.owner = owner;
	}

	public void onMessageResponse(String key, JSONObject params) {
		owner.session.requestUserInfo(owner.handler);
	}
}
