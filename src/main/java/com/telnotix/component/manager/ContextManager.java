/*
 * Fetches shop/config and keeps its data object in config when succeed is 1, then reports to the
 * handler given to refresh as SHOP_CONFIG. The last instance constructed becomes the static
 * instance, which stays null until one is built.
 */
package com.telnotix.component.manager;

import android.content.Context;
import android.os.Handler;
import com.telnotix.component.network.ApiRequest;
import com.telnotix.hamster.model.DataListener;
import org.json.JSONObject;

public class ContextManager implements DataListener {
	public static final int SHOP_CONFIG = 6;
	private static ContextManager instance;
	public JSONObject config;
	private final Context context;
	private Handler handler;

	public ContextManager(Context context) {
		this.context = context;
		instance = this;
	}

	public static ContextManager getInstance() {
		return instance;
	}

	public void refresh(Handler handler) {
		this.handler = handler;
		ApiRequest.get(context, "shop/config", this);
	}

	public void onMessageResponse(String key, JSONObject json) {
		if (json.optInt("succeed") == 1)
			config = json.optJSONObject("data");
		// Sent on failure too, with arg1 0 and the error text; on failure config keeps its
		// previous value.
		ApiRequest.tell(handler, SHOP_CONFIG, json);
	}
}
