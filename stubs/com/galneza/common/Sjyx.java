// Stand-in for the SDK's entry point (not rebuilt): it logs and keeps, in order, what it gets.
package com.galneza.common;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Sjyx {
	public static final List<String> calls = new ArrayList<String>();

	private static void log(String call) {
		Log.i("Sjyx", call);
		calls.add(call);
	}

	public static void onNewIntent(Intent intent) {
		log("onNewIntent " + intent);
	}

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		log("onActivityResult " + requestCode + " " + resultCode + " " + data);
	}
}
