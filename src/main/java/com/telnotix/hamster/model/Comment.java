/*
 * Holds a comment record read from JSON. Every field is kept as text exactly as sent, so rating
 * and time are not parsed, and a missing key becomes an empty string.
 */
package com.telnotix.hamster.model;

import org.json.JSONObject;

public class Comment {
	private String userName, rating, time, content;

	public static Comment fromJson(JSONObject o) {
		Comment c = new Comment();
		c.userName = o.optString("user_name");
		c.rating = o.optString("rating");
		c.time = o.optString("time");
		c.content = o.optString("content");
		return c;
	}

	public String getUserName() { return userName; }
	public String getRating() { return rating; }
	public String getTime() { return time; }
	public String getContent() { return content; }
}
