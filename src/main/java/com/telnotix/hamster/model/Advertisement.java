/*
 * Holds a banner record read from JSON and written back to it. toJson writes exactly the keys that
 * fromJson reads, so fromJson(toJson()) restores the id, the goods id and both photo strings.
 */
package com.telnotix.hamster.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Advertisement {
	private int id, goods_id;
	private Photo photo;

	public static Advertisement fromJson(JSONObject o) {
		Advertisement a = new Advertisement();
		a.id = o.optInt("id");
		a.goods_id = o.optInt("goods_id");
		// The object must contain a photo object, because Photo.fromJson reads its argument
		// directly.
		a.photo = Photo.fromJson(o.optJSONObject("photo"));
		return a;
	}

	public JSONObject toJson() throws JSONException {
		JSONObject p = new JSONObject().put("thumb", photo.getThumb()).put("small", photo.getSmall());
		return new JSONObject().put("id", id).put("goods_id", goods_id).put("photo", p);
	}

	public Photo getPhoto() { return photo; }
	public int getGoods_id() { return goods_id; }
}
