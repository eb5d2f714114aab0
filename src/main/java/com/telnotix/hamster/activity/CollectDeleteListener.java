/*
 * Sends one delete request for every collected item whose flag is "true".
 */
package com.telnotix.hamster.activity;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import com.telnotix.component.network.ApiRequest;
import com.telnotix.hamster.model.CollectItem;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

class CollectDeleteListener implements View.OnClickListener {
	final CollectActivity owner;

	CollectDeleteListener(CollectActivity owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		// Ids gather as ",3,7"; substring(1) below drops the leading comma and sends "3,7".
		String ids = "";
		try {
			for (HashMap<String, String> m : owner.adapter.items)
				if (m.get("flag").equals("true")) ids += "," + CollectItem.parse(new JSONObject(m.get("content"))).getId();
		} catch (JSONException e) {
		}
		// The uid comes from the "userInfo" preferences and is empty if it was never stored.
		ApiRequest.get(owner, "collect/delete?uid=" + Uri.encode(owner.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("uid", ""))
				+ "&goods_id=" + Uri.encode(ids.substring(1)), new CollectDataListener(owner));
	}
}
