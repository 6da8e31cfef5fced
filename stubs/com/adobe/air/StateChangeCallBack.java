// Stand-in for the AIR runtime's activity state listener type.
package com.adobe.air;

import android.content.res.Configuration;

public interface StateChangeCallBack {
	void onActivityStateChanged(AndroidActivityWrapper.ActivityState state);

	void onConfigurationChanged(Configuration newConfig);
}
