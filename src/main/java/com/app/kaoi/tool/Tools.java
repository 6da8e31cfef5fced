/*
 * Guards one-time setup: after a call with a non-null context, later calls do nothing.
 */
package com.app.kaoi.tool;

import android.content.Context;

public class Tools {
	private static Boolean isInit = false;

	public static void init(Context context) {
	    if (!isInit)
        {
			if (context != null && !isInit) {
				isInit = true;  
			}
			// ConstTool goes first because Preferences.init names its file from
			// ConstTool.PACKAGE_NAME.
			ConstTool.InitBaseInfo(context);
			Preferences.init(context);
		}
	}
}
