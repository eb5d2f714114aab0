/*
 * Loads the home page from two endpoints with separate requests. Each request method stores its
 * handler, and ApiReply later calls onMessageResponse on the main thread with the request path as
 * key. The key chooses which lists are rebuilt on success, and which handler gets HOME_DATA or
 * HOME_GOODS with arg1 1 or 0 and, on failure, the error text.
 */
package com.telnotix.component.manager;

import android.content.Context;
import android.os.Handler;
import com.telnotix.component.network.ApiRequest;
import com.telnotix.hamster.model.Advertisement;
import com.telnotix.hamster.model.Category;
import com.telnotix.hamster.model.DataListener;
import com.telnotix.hamster.model.GOODS_LIST;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The home page: banners and hot goods (home/data), top categories with their goods (home/goods). */
public class HomeDataManager implements DataListener {
	public static final int HOME_DATA = 3, HOME_GOODS = 4;
	public ArrayList<Advertisement> bannerList = new ArrayList<>();
	public ArrayList<GOODS_LIST> hotGoodsList = new ArrayList<>();
	public ArrayList<Category> categoryGoodsList = new ArrayList<>();
	private final Context context;
	/**
	 * One handler per endpoint, so both requests can be in flight and each reply reaches its own
	 * caller. Repeating a request replaces that endpoint's handler, so any earlier reply still
	 * pending goes to the newer one.
	 */
	private Handler dataHandler, goodsHandler;

	public HomeDataManager(Context context) {
		this.context = context;
	}

	public void requestHomeData(Handler handler) {
		dataHandler = handler;
		ApiRequest.get(context, "home/data", this);
	}

	public void requestHomeGoods(Handler handler) {
		goodsHandler = handler;
		ApiRequest.get(context, "home/goods", this);
	}

	public void onMessageResponse(String key, JSONObject json) throws JSONException {
		boolean ok = json.optInt("succeed") == 1;
		// No query is added to these paths, so the key is exactly the path; any other key is
		// treated as the home/goods reply.
		if (key.equals("home/data")) {
			if (ok) {
				// A succeed reply lacking data.player or data.goods throws JSONException, which
				// ApiReply prints, and dataHandler then gets no message. If only goods is missing,
				// bannerList has already been replaced.
				JSONArray a = json.getJSONObject("data").getJSONArray("player");
				bannerList.clear();
				for (int i = 0; i < a.length(); i++)
					bannerList.add(Advertisement.fromJson(a.getJSONObject(i)));
				a = json.getJSONObject("data").getJSONArray("goods");
				hotGoodsList.clear();
				for (int i = 0; i < a.length(); i++)
					hotGoodsList.add(GOODS_LIST.fromJson(a.getJSONObject(i)));
			}
			ApiRequest.tell(dataHandler, HOME_DATA, json);
		} else {
			if (ok) {
				// Here data is itself the array, unlike home/data, where it is an object.
				JSONArray a = json.getJSONArray("data");
				categoryGoodsList.clear();
				for (int i = 0; i < a.length(); i++)
					categoryGoodsList.add(Category.fromJson(a.getJSONObject(i)));
			}
			ApiRequest.tell(goodsHandler, HOME_GOODS, json);
		}
	}
}
