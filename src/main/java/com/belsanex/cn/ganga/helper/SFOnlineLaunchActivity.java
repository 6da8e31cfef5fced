/*
 * A launcher activity that starts the app's main activity each time it resumes, taking that
 * activity's class name from a string resource. When created, it hides the title bar, locks the
 * screen to its current orientation and registers itself with SFOnlineApplication. New intents and
 * activity results are passed on to Sjyx; the other lifecycle callbacks only log. A separate
 * helper tells whether a class named by an encoded byte array can be loaded.
 */
package com.belsanex.cn.ganga.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.galneza.common.Sjyx;
import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.sdk49you.config.EncodedConstants;

public class SFOnlineLaunchActivity extends Activity {

	private final String TAG    = "sfwarning";
	private static boolean isInit = false;
	private static boolean initStatus = false;
	private static final byte[] STRING_NAME_1 = new byte[]{};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setOrientationSensor();
		SFOnlineApplication.getInstance().addActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.e(TAG, "SFOnlineLaunchActivity: onResume");
		// This runs on every resume, not only the first. The launcher is never finished, so each
		// time it returns to the foreground it starts the main activity again.
		startMainActivity();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.e(TAG, "SFOnlineLaunchActivity: onDestroy");
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.e(TAG, "SFOnlineLaunchActivity: onPause");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.e(TAG, "SFOnlineLaunchActivity: onRestart");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.e(TAG, "SFOnlineLaunchActivity: onStop");
	}

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e(TAG, "SFOnlineLaunchActivity : onNewIntent");
        // The launcher can receive new intents while it stays in the task, so the intent is
        // forwarded to Sjyx as well as to the base class.
        Sjyx.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "SFOnlineLaunchActivity : onActivityResult");
        Sjyx.onActivityResult(this, requestCode, resultCode, data);
    }
    private void startMainActivity() {
		try {
			// This is a two-step lookup. The decoded resource name gives the id of a string
			// resource in this package, and that string's value is the class name to launch.
			String className = getString(getResources().getIdentifier(new String(EncodedConstants.mainActivityResName),
					"string", getPackageName()));
			Intent intent = new Intent();

			// The target class must belong to this same package, because the package name is
			// reused as the component's package.
			intent.setClassName(getPackageName(), className);
			startActivity(intent);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	private void setOrientationSensor()
	{
		// The requested orientation is pinned to the current one, so a device held in portrait
		// stays in portrait while this activity is shown.
		int i = getResources().getConfiguration().orientation;
		if(i == Configuration.ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else if (i == Configuration.ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
            // For any orientation that is neither portrait nor landscape, the existing request is
            // reapplied, so nothing changes.
            setRequestedOrientation(this.getRequestedOrientation());
        }
	}



	private void initSDK(final Activity activity){
	}

	protected boolean isInitListenerSupport(Activity activity) {
		boolean isInitListener = false;
		try {
			// A lookup that fails throws, and the catch below turns that into a warning and a
			// false result. No exception reaches the caller.
			Class<?> cls = activity.getClassLoader().loadClass(IUtils.bytesToString(STRING_NAME_1));
			if (cls != null) {
				isInitListener = true;
			}
		} catch (Exception e) {
			Log.w(TAG, IUtils.bytesToString(STRING_NAME_1) +" not found");
		}
		return isInitListener;
	}


	public static boolean isInit() {
		return isInit;
	}

}
