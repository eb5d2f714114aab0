/*
 * Holds a payment option's code and display name, such as the code pay_unionpay in the tests. A
 * missing key reads as an empty string.
 */
package com.telnotix.hamster.model;

import org.json.JSONObject;

public class PayType {
	private String payCode, payName;

	public static PayType fromJson(JSONObject o) {
		PayType p = new PayType();
		p.payCode = o.optString("pay_code");
		p.payName = o.optString("pay_name");
		return p;
	}

	public String getPayCode() { return payCode; }
	public String getPayName() { return payName; }
}
