/*
 * Holds an address record read from a server JSON object. The opt getters never throw, so a
 * missing key gives 0 for the id and an empty string for each text field.
 */
package com.telnotix.hamster.model;

import org.json.JSONObject;

public class Address {
	private int id;
	private String consignee, mobile, address;

	public static Address fromJson(JSONObject o) {
		Address a = new Address();
		a.id = o.optInt("id");
		a.consignee = o.optString("consignee");
		a.mobile = o.optString("mobile");
		a.address = o.optString("address");
		return a;
	}

	public int getId() { return id; }
	public String getConsignee() { return consignee; }
	public String getMobile() { return mobile; }
	public String getAddress() { return address; }
}
