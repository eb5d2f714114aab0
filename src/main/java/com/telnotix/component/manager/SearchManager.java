/*
 * Fetches search/data. When succeed is 1 it replaces categoryList and keywordList, then tells the
 * handler SEARCH_DATA with arg1 1 or 0 and, on failure, the error text. Lists change only on the
 * main thread, where ApiReply delivers replies.
 */
package com.telnotix.component.manager;

import android.content.Context;
import android.os.Handler;
import com.telnotix.component.network.ApiRequest;
import com.telnotix.hamster.model.Category;
import com.telnotix.hamster.model.DataListener;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchManager implements DataListener {
	public static final int SEARCH_DATA = 5;
	public ArrayList<Category> categoryList = new ArrayList<>();
	public ArrayList<String> keywordList = new ArrayList<>();
	private final Context context;
	private Handler handler;

	public SearchManager(Context context) {
		this.context = context;
	}

	public void requestSearchData(Handler handler) {
		this.handler = handler;
		ApiRequest.get(context, "search/data", this);
	}

	public void onMessageResponse(String key, JSONObject json) throws JSONException {
		if (json.optInt("succeed") == 1) {
			// Categories are parsed first. If data.keywords is missing, the JSONException comes
			// after categoryList was replaced; ApiReply prints it and the handler gets no message.
			JSONArray a = json.getJSONObject("data").getJSONArray("categories");
			categoryList.clear();
			for (int i = 0; i < a.length(); i++)
				categoryList.add(Category.fromJson(a.getJSONObject(i)));
			a = json.getJSONObject("data").getJSONArray("keywords");
			keywordList.clear();
			for (int i = 0; i < a.length(); i++)
				keywordList.add(a.getString(i));
		}
		ApiRequest.tell(handler, SEARCH_DATA, json);
	}
}
