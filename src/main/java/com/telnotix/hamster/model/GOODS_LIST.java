/*
 * Holds a goods entry parsed from server JSON, with the price kept as the string sent and missing
 * numbers read as 0. Its Photo is Serializable too, so the whole object can go into an Intent as a
 * Serializable extra.
 */
package com.telnotix.hamster.model;

import java.io.Serializable;
import org.json.JSONObject;

public class GOODS_LIST implements Serializable {
	private int goods_id;
	private String goods_name, goods_price;
	private int goods_number;
	private Photo img;

	public static GOODS_LIST fromJson(JSONObject o) {
		GOODS_LIST g = new GOODS_LIST();
		g.goods_id = o.optInt("goods_id");
		g.goods_name = o.optString("goods_name");
		g.goods_price = o.optString("goods_price");
		g.goods_number = o.optInt("goods_number");
		g.img = Photo.fromJson(o.optJSONObject("img"));
		return g;
	}

	public int getGoods_id() { return goods_id; }
	public String getGoods_name() { return goods_name; }
	public String getGoods_price() { return goods_price; }
	public int getGoods_number() { return goods_number; }
	public Photo getImg() { return img; }
}
