/*
 * Returns the given context's resources; a static pass-through.
 */
package com.telnotix.common;

import android.content.Context;
import android.content.res.Resources;

public class ActionListener {
	public static Resources getResources(Context context) {
		return context.getResources();
	}
}
