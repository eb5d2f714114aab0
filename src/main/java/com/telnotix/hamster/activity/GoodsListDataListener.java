/*
 * Appends each good from a successful goods/list reply to the activity's list and then redraws the
 * grid; a failed reply changes nothing.
 */
package com.telnotix.hamster.activity;

import com.telnotix.hamster.model.DataListener;
import com.telnotix.hamster.model.GOODS_LIST;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GoodsListDataListener implements DataListener {
	final GoodsListActivity owner;

	GoodsListDataListener(GoodsListActivity owner) {
		this.owner = owner;
	}

	public void onMessageResponse(String key, JSONObject params) throws JSONException {
		if (params.getInt("succeed") == 1) {
			JSONArray data = params.getJSONArray("data");
			// Appends rather than replaces, so a second reply would add its goods after the first.
			for (int i = 0; i < data.length(); i++) owner.goods.add(GOODS_LIST.fromJson(data.getJSONObject(i)));
			owner.adapter.notifyDataSetChanged();
		}
	}
}
