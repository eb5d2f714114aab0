/*
 * Holds a search filter as category_id and keywords. JSONObject.put removes a key whose value is
 * null, so toJson leaves out any field never set, while fromJson turns an absent key into an empty
 * string.
 */
package com.telnotix.hamster.model;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsFilter {
	private String categoryId, keywords;

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public JSONObject toJson() throws JSONException {
		return new JSONObject().put("category_id", categoryId).put("keywords", keywords);
	}

	public static GoodsFilter fromJson(JSONObject o) {
		GoodsFilter f = new GoodsFilter();
		f.categoryId = o.optString("category_id");
		f.keywords = o.optString("keywords");
		return f;
	}
}
