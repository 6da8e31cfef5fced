/*
 * Static helpers used across the extension: Trace writes each debug message to the Android error
 * log under the tag "ane" with a "msg:" prefix, isAppInstalled and isRunningForeground query the
 * package and activity managers, and makeText shows a toast. FRECtx calls Trace throughout and
 * calls isRunningForeground while handling a stopped activity.
 */
package com.branefen.ane;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import java.util.List;

public class AppUtil {

	// -------------------debug 用的
	public static void Trace(String value) {
		String str = "msg:" + value;
		Log.e("ane", str);
	}

	// 判断包是否存在
	public static boolean isAppInstalled(Context context, String packageName) {
		final PackageManager packageManager = context.getPackageManager();
		boolean isSuccess = false;
		// Fetches every installed package with no extra flags and compares names one by one,
		// case-sensitively; the loop stops at the first exact match, and a null or empty list
		// leaves the result false.
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
		if (pinfo != null && pinfo.size() != 0) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				if (pn.equals(packageName)) {
					isSuccess = true;
					break;
				}
			}
		}
		return isSuccess;
	}

	// 判断应用程序是否在前台 RunningAppProcessInfo.IMPORTANCE_FOREGROUND

	public static boolean isRunningForeground(Activity activity) {
		ActivityManager am = (ActivityManager) activity
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
		// The app's own process name is the value matched against each running process below.
		String packageName = activity.getApplicationInfo().processName;
		for (RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				if (appProcess.processName.equals(packageName)) {
					return true;
				}
			}
		}
		return false;
	}

	public static void makeText(Context context, String str, int duration) {
		Toast.makeText(context, str, duration).show();
	}
}
