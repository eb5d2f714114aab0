/*
 * Loads the user's info and changes the password, both keyed by the uid stored in the userInfo
 * preferences. A successful user/info reply replaces payList and collectItems. Every reply is then
 * reported to the handler of its kind, and afterwards handed unchanged to each added listener. The
 * last instance constructed becomes the static instance.
 */
package com.telnotix.component.manager;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import com.telnotix.component.network.ApiRequest;
import com.telnotix.hamster.model.DataListener;
import com.telnotix.hamster.model.PayType;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserSessionManager implements DataListener {
	public static final int USER_INFO = 1, CHANGE_PASSWORD = 2;
	private static UserSessionManager instance;
	public ArrayList<PayType> payList = new ArrayList<>();
	/** One map per collected goods: "content" = its JSON text, "flag" = checked ("false"). */
	public ArrayList<HashMap<String, String>> collectItems = new ArrayList<>();
	/**
	 * Every reply of either kind reaches these listeners, after the handler; none is ever removed.
	 */
	private final ArrayList<DataListener> listeners = new ArrayList<>();
	private final Context context;
	private Handler infoHandler, passwordHandler;

	public UserSessionManager(Context context) {
		this.context = context;
		instance = this;
	}

	public static UserSessionManager getInstance() {
		return instance;
	}

	public void addResponseListener(DataListener l) {
		listeners.add(l);
	}

	private String uidQuery() {
		// Read at each request, so a changed uid counts from the next call; Uri.encode keeps
		// characters such as & inside the value.
		return "?uid=" + Uri.encode(context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("uid", ""));
	}

	public void requestUserInfo(Handler handler) {
		infoHandler = handler;
		ApiRequest.get(context, "user/info" + uidQuery(), this);
	}

	public void changePassword(String oldPwd, String newPwd, Handler handler) {
		passwordHandler = handler;
		// Both passwords go into the query, encoded so that characters such as & or = stay inside
		// their value.
		ApiRequest.get(context, "user/password" + uidQuery() + "&old_password=" + Uri.encode(oldPwd)
				+ "&new_password=" + Uri.encode(newPwd), this);
	}

	public void onMessageResponse(String key, JSONObject json) throws JSONException {
		// Keys carry their query string, so a prefix test is used; every other key is taken as the
		// password reply.
		boolean info = key.startsWith("user/info");
		if (info && json.optInt("succeed") == 1) {
			JSONObject d = json.getJSONObject("data");
			JSONArray a = d.getJSONArray("pay_list");
			payList.clear();
			for (int i = 0; i < a.length(); i++)
				payList.add(PayType.fromJson(a.getJSONObject(i)));
			a = d.getJSONArray("collect");
			collectItems.clear();
			// Each collected entry is kept as its JSON text with flag "false"; for example, three
			// entries give three maps, all unchecked.
			for (int i = 0; i < a.length(); i++) {
				HashMap<String, String> item = new HashMap<>();
				item.put("content", a.getJSONObject(i).toString());
				item.put("flag", "false");
				collectItems.add(item);
			}
		}
		// Failed replies are reported too, with arg1 0 and error_desc in obj.
		ApiRequest.tell(info ? infoHandler : passwordHandler, info ? USER_INFO : CHANGE_PASSWORD, json);
		for (DataListener l : listeners)
			l.onMessageResponse(key, json);
	}
}
