/*
 * Opens a good's detail from a banner tap: the view's tag holds the advertisement as a JSON
 * string, and its goods id becomes the good_id extra.
 */
package com.telnotix.hamster.fragment;

import android.content.Intent;
import android.view.View;

import com.telnotix.hamster.activity.GoodDetailActivity;
import com.telnotix.hamster.model.Advertisement;

import org.json.JSONException;
import org.json.JSONObject;

class BannerClickListener implements View.OnClickListener {
	final HomeFragment owner;

	BannerClickListener(HomeFragment owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		try {
			Advertisement advertisement = Advertisement.fromJson(new JSONObject((String) v.getTag()));
			Intent intent = new Intent(owner.hostActivity, GoodDetailActivity.class);
			intent.putExtra("good_id", advertisement.getGoods_id());
			owner.startActivity(intent);
		} catch (JSONException e) {
		}
	}
}
