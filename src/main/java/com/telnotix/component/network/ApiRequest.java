package com.telnotix.component.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.ecmoban.android.babao.R;
import com.telnotix.hamster.model.DataListener;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import org.json.JSONObject;

/** One GET to the shop server on its own thread; the reply goes to the listener on the main thread. */
public class ApiRequest extends Thread {
	final Context context;
	final String path;
	final DataListener listener;
	JSONObject reply; // null: the request failed

	ApiRequest(Context context, String path, DataListener listener) {
		this.context = context;
		this.path = path;
		this.listener = listener;
	}

	/**
	 * Each call starts one new thread; there is no way to cancel it.
	 */
	public static void get(Context ctx, String pathAndQuery, DataListener l) {
		new ApiRequest(ctx, pathAndQuery, l).start();
	}

	/** Tells a manager's caller of a reply: what, arg1 1/0, obj = error_desc on failure. */
	public static void tell(Handler h, int what, JSONObject json) {
		// h must not be null. A failure without error_desc gives obj "" (optString's default).
		boolean ok = json.optInt("succeed") == 1;
		h.sendMessage(h.obtainMessage(what, ok ? 1 : 0, 0, ok ? null : json.optString("error_desc")));
	}

	@Override
	public void run() {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(context.getString(R.string.api_url) + path).openConnection();
			c.setConnectTimeout(10000);
			// "\\A" makes the whole body one token. An empty body throws and leaves reply null.
			reply = new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next());
		} catch (Exception e) {
			// Any failure here, including an HTTP error status that makes getInputStream throw,
			// leaves reply null.
			e.printStackTrace();
		}
		// Posted on success and failure alike, so the listener is answered exactly once per
		// request.
		new Handler(Looper.getMainLooper()).post(new ApiReply(this));
	}
}
