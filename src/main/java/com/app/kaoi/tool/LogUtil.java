/*
 * Sends every log message to Android's error level under the fixed tag "ane".
 */
package com.app.kaoi.tool;

import android.util.Log;

public class LogUtil {

	public static void log(String msg) {
		Log.e("ane", msg);
	}
}
