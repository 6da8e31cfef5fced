// Stand-in for the channel sign-in and billing SDK (not rebuilt). Init answers success; login
// fails and pay fails (unpaid) unless a test's own call has set a user or a paid answer; logout
// calls the login listener's onLogout; exit has no exit screen of its own. Every call is logged
// and kept, in order, as one line.
package com.belsanex.cn.ganga.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class SFOnlineHelper {
	public static final List<String> calls = new ArrayList<String>();
	private static SFOnlineLoginListener loginListener;
	private static SFOnlineUser user;
	private static boolean paid;

	/** For a test: the user that the next logins sign in, or null to make them fail. */
	public static void setUser(SFOnlineUser signedIn) {
		user = signedIn;
	}

	/** For a test: whether the next payments succeed. */
	public static void setPaid(boolean answer) {
		paid = answer;
	}

	private static void log(String call) {
		Log.i("SFOnlineHelper", call);
		calls.add(call);
	}

	public static void onCreate(Activity activity) {
		log("onCreate");
	}

	public static void onCreate(Activity activity, SFOnlineInitListener listener) {
		log("onCreate listener");
		listener.onResponse("success", "init");
	}

	public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
		log("setLoginListener");
		loginListener = listener;
	}

	public static void login(Activity activity, Object customParams) {
		log("login " + customParams);
		if (user != null) {
			loginListener.onLoginSuccess(user, customParams);
		} else {
			loginListener.onLoginFailed("no user", customParams);
		}
	}

	public static void logout(Activity activity, Object customParams) {
		log("logout " + customParams);
		if (loginListener != null) {
			loginListener.onLogout(customParams);
		}
	}

	public static void pay(Activity activity, int unitPrice, String itemName, int count,
			String callBackInfo, String callBackUrl, SFOnlinePayResultListener listener) {
		log("pay " + unitPrice + " " + itemName + " " + count + " " + callBackInfo + " " + callBackUrl);
		if (paid) {
			listener.onSuccess("paid");
		} else {
			listener.onFailed("unpaid");
		}
	}

	public static void exit(Activity activity, SFOnlineExitListener listener) {
		log("exit");
		listener.onNoExiterProvide();
	}

	public static void setRoleData(Context context, String roleId, String roleName, String roleLevel,
			String zoneId, String zoneName) {
		log("setRoleData " + roleId + " " + roleName + " " + roleLevel + " " + zoneId + " " + zoneName);
	}

	public static void setData(Context context, String key, Object value) {
		log("setData " + key + " " + value);
	}

	public static void onPause(Activity activity) {
		log("onPause");
	}

	public static void onResume(Activity activity) {
		log("onResume");
	}

	public static void onRestart(Activity activity) {
		log("onRestart");
	}

	public static void onStop(Activity activity) {
		log("onStop");
	}

	public static void onDestroy(Activity activity) {
		log("onDestroy");
	}
}
