/*
 * Holds one collected goods entry, read from the goods_ keys and from img. parse tolerates missing
 * text keys, but it needs an img object for Photo.fromJson.
 */
package com.telnotix.hamster.model;

import org.json.JSONObject;

public class CollectItem {
	private int id;
	private String name, price;
	private Photo img;

	public static CollectItem parse(JSONObject o) {
		CollectItem c = new CollectItem();
		c.id = o.optInt("goods_id");
		c.name = o.optString("goods_name");
		c.price = o.optString("goods_price");
		c.img = Photo.fromJson(o.optJSONObject("img"));
		return c;
	}

	public int getId() { return id; }
	public String getName() { return name; }
	public String getPrice() { return price; }
	public Photo getImg() { return img; }
}
