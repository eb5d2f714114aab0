package com.telnotix.hamster.model;

import org.json.JSONException;
import org.json.JSONObject;

/** Told of a server reply: key = the request's path and query. */
public interface DataListener {
	/**
	 * Example from the tests: key "user/info?uid=1" for the user info request.
	 */
	void onMessageResponse(String key, JSONObject params) throws JSONException;
}
