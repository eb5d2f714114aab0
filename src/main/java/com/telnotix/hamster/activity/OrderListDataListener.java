/*
 * Turns each order in the reply into a single view and appends it to the activity's order layout.
 */
package com.telnotix.hamster.activity;

import com.telnotix.hamster.adapter.GoodsGroupAdapter;
import com.telnotix.hamster.model.DataListener;
import com.telnotix.hamster.model.GOODS_LIST;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// an order per GoodsGroupAdapter row, each made anew
class OrderListDataListener implements DataListener {
	final OrderListActivity owner;

	OrderListDataListener(OrderListActivity owner) {
		this.owner = owner;
	}

	public void onMessageResponse(String key, JSONObject params) throws JSONException {
		JSONArray orders = params.optJSONArray("data");
		// A missing or non-array data gives null, so the loop adds nothing; the succeed field is
		// not checked.
		for (int i = 0; orders != null && i < orders.length(); i++) {
			JSONArray goods = orders.getJSONObject(i).getJSONArray("goods");
			ArrayList<GOODS_LIST> list = new ArrayList<GOODS_LIST>();
			for (int j = 0; j < goods.length(); j++) list.add(GOODS_LIST.fromJson(goods.getJSONObject(j)));
			// Each order's goods go into their own adapter, and only that adapter's row 0 view is
			// added to the layout.
			owner.orderLayout.addView(new GoodsGroupAdapter(owner, list).getView(0, null, owner.orderLayout));
		}
	}
}
