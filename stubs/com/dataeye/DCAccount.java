// Stand-in for the DataEye analytics SDK's DCAccount: it also keeps every event that the SDK's
// stand-ins record (name, then arguments, in order) and logs each; the account id is that of
// the last recorded event that names one.
package com.dataeye;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DCAccount {
	public static final List<List<Object>> events = new ArrayList<List<Object>>();
	private static String accountId;

	public static String getAccountId() {
		return accountId;
	}

	/** Records an event whose first argument is the account id. */
	public static void record(String name, Object... args) {
		accountId = (String) args[0];
		keep(name, args);
	}

	/** Records an event that names no account. */
	public static void keep(String name, Object... args) {
		List<Object> event = new ArrayList<Object>();
		event.add(name);
		event.addAll(Arrays.asList(args));
		events.add(event);
		Log.i("DataEye", event.toString());
	}
}
