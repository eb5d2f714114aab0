/*
 * Writes messages under the telnotix tag, with print at info level and log at debug level.
 */
package com.telnotix.util;

import android.util.Log;

public class LogUtil {
	public static void print(String msg) {
		Log.i("telnotix", msg);
	}

	public static void log(String msg) {
		Log.d("telnotix", msg);
	}
}
