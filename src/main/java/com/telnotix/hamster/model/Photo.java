/*
 * Holds a pair of image strings, thumb and small. It is Serializable so that a GOODS_LIST holding
 * one stays serializable, and fromJson needs a non-null object.
 */
package com.telnotix.hamster.model;

import java.io.Serializable;
import org.json.JSONObject;

public class Photo implements Serializable {
	private String thumb, small;

	public static Photo fromJson(JSONObject o) {
		Photo p = new Photo();
		p.thumb = o.optString("thumb");
		p.small = o.optString("small");
		return p;
	}

	public String getThumb() { return thumb; }
	public String getSmall() { return small; }
}
