// Stand-in for the AIR runtime's AndroidActivityWrapper: the one wrapper around the app's Activity,
// which the host gives it. It relays that Activity's lifecycle states, and the activity results
// the host hands it, to the listeners added to it.
package com.adobe.air;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class AndroidActivityWrapper {
	public enum ActivityState {
		STARTED, RESTARTED, RESUMED, PAUSED, STOPPED, DESTROYED
	}

	public interface InputEventCallback {
		boolean onKeyEvent(KeyEvent event);

		boolean onGenericMotionEvent(MotionEvent event);
	}

	private static final AndroidActivityWrapper wrapper = new AndroidActivityWrapper();

	private final List<ActivityResultCallBack> resultListeners = new ArrayList<ActivityResultCallBack>();
	private final List<StateChangeCallBack> stateListeners = new ArrayList<StateChangeCallBack>();
	private final List<InputEventCallback> inputListeners = new ArrayList<InputEventCallback>();
	private final Relay relay = new Relay();
	private Activity activity;
	private Application application;

	public static AndroidActivityWrapper GetAndroidActivityWrapper() {
		return wrapper;
	}

	public Activity getActivity() {
		return activity;
	}

	/** The host hands over the app's Activity; its lifecycle reaches the state listeners. */
	public void setActivity(Activity activity) {
		this.activity = activity;
		relay.stopped = false;
		if (application != activity.getApplication()) {
			application = activity.getApplication();
			application.registerActivityLifecycleCallbacks(relay);
		}
	}

	/** The host hands over a result that the Activity received. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (ActivityResultCallBack listener : new ArrayList<ActivityResultCallBack>(resultListeners)) {
			listener.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void addActivityResultListener(ActivityResultCallBack listener) {
		resultListeners.add(listener);
	}

	public void removeActivityResultListener(ActivityResultCallBack listener) {
		resultListeners.remove(listener);
	}

	public void addActivityStateChangeListner(StateChangeCallBack listener) {
		stateListeners.add(listener);
	}

	public void removeActivityStateChangeListner(StateChangeCallBack listener) {
		stateListeners.remove(listener);
	}

	/**
	 * Input listeners are kept but never called in this stub, and no state listener ever gets
	 * onConfigurationChanged, whereas AIR passes key and motion events and configuration changes
	 * on to them.
	 */
	public void addInputEventListner(InputEventCallback listener) {
		inputListeners.add(listener);
	}

	public void removeInputEventListner(InputEventCallback listener) {
		inputListeners.remove(listener);
	}

	private void changeState(Activity from, ActivityState state) {
		if (from != activity) {
			return;
		}
		for (StateChangeCallBack listener : new ArrayList<StateChangeCallBack>(stateListeners)) {
			listener.onActivityStateChanged(state);
		}
	}

	private class Relay implements Application.ActivityLifecycleCallbacks {
		boolean stopped;

		@Override
		public void onActivityCreated(Activity a, Bundle savedInstanceState) {
		}

		@Override
		public void onActivityStarted(Activity a) {
			// Android restarts a stopped Activity before it starts it again.
			if (stopped && a == activity) {
				stopped = false;
				changeState(a, ActivityState.RESTARTED);
			}
			changeState(a, ActivityState.STARTED);
		}

		@Override
		public void onActivityResumed(Activity a) {
			changeState(a, ActivityState.RESUMED);
		}

		@Override
		public void onActivityPaused(Activity a) {
			changeState(a, ActivityState.PAUSED);
		}

		@Override
		public void onActivityStopped(Activity a) {
			stopped |= a == activity;
			changeState(a, ActivityState.STOPPED);
		}

		@Override
		public void onActivitySaveInstanceState(Activity a, Bundle outState) {
		}

		@Override
		public void onActivityDestroyed(Activity a) {
			changeState(a, ActivityState.DESTROYED);
		}
	}
}
