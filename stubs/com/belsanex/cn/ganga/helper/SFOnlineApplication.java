// Stand-in for the channel SDK's application class, which the manifest names: it is the running
// application and keeps the activities added to it.
package com.belsanex.cn.ganga.helper;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class SFOnlineApplication extends Application {
	private static SFOnlineApplication instance;
	private final List<Activity> activities = new ArrayList<Activity>();

	public static SFOnlineApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public List<Activity> getActivities() {
		return activities;
	}
}
