/*
 * Parses a category tree recursively from JSON, where each node has its own child categories and
 * goods. toJson writes no goods, so a node rebuilt from toJson output has an empty goods list
 * while its children keep their names and ids.
 */
package com.telnotix.hamster.model;

import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Category {
	private int id;
	private String name;
	private final ArrayList<Category> children = new ArrayList<>();
	private final ArrayList<GOODS_LIST> goods = new ArrayList<>();

	public static Category fromJson(JSONObject o) throws JSONException {
		Category c = new Category();
		c.id = o.optInt("id");
		c.name = o.optString("name");
		JSONArray a = o.optJSONArray("children");
		// A missing children or goods array leaves that list empty rather than failing. An element
		// that is not an object makes getJSONObject throw JSONException out of fromJson.
		for (int i = 0; a != null && i < a.length(); i++)
			c.children.add(fromJson(a.getJSONObject(i)));
		a = o.optJSONArray("goods");
		for (int i = 0; a != null && i < a.length(); i++)
			c.goods.add(GOODS_LIST.fromJson(a.getJSONObject(i)));
		return c;
	}

	/** id, name and children: what the category screens pass on. */
	public JSONObject toJson() throws JSONException {
		JSONArray a = new JSONArray();
		for (Category c : children)
			a.put(c.toJson());
		return new JSONObject().put("id", id).put("name", name).put("children", a);
	}

	public int getId() { return id; }
	public String getName() { return name; }
	public ArrayList getChildren() { return children; }
	public ArrayList<GOODS_LIST> getGoods() { return goods; }
}
