/*
 * Base AIR native-extension context: the constructor registers it with the AIR activity wrapper
 * for activity results, state changes and input events, and dispose removes those listeners.
 * getFunctions builds the table of names ActionScript can call, mapping each to a plain FREFun
 * placeholder except hasFun, so a subclass can replace entries with real handlers.
 * onActivityStateChanged turns wrapper states into the protected onStart, onPause and similar
 * hooks, which here only trace and which GameSdkContext overrides. The string constants at the end
 * are the function names ActionScript calls by.
 */
package com.branefen.ane;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.adobe.air.ActivityResultCallBack;
import com.adobe.air.AndroidActivityWrapper;
import com.adobe.air.AndroidActivityWrapper.ActivityState;
import com.adobe.air.InputEventCallBack;
import com.adobe.air.StateChangeCallBack;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class FRECtx extends FREContext implements ActivityResultCallBack,
		StateChangeCallBack, InputEventCallBack {
	/**
	 * Fetched once in the constructor; dispose checks it for null before removing the three
	 * listeners.
	 */
	protected AndroidActivityWrapper aaw;
	/**
	 * Static, so one table is shared by every context and holds whatever the most recent
	 * getFunctions call built; HasFun reads it directly.
	 */
	static Map<String, FREFunction> m_functionMap;

	public FRECtx() {
		super();

		aaw = AndroidActivityWrapper.GetAndroidActivityWrapper();
		aaw.addActivityResultListener(this);
		aaw.addActivityStateChangeListner(this);
		aaw.addInputEventListner(this);

		AppUtil.Trace("SDK context init");
	}

	@Override
	public void dispose() {
		if (aaw != null) {
			aaw.removeActivityResultListener(this);
			aaw.removeActivityStateChangeListner(this);
			aaw.removeInputEventListner(this);
		}
	}

	@Override
	public Map<String, FREFunction> getFunctions() {

		// A fresh map replaces the static one on each call, discarding any entries an earlier
		// context put into it.
		m_functionMap = new HashMap<String, FREFunction>();

		// A plain FREFun only stores the context, parses its argument and returns false; HasFun
		// treats an entry whose class is exactly FREFun as having no handler.
		m_functionMap.put(INIT, new FREFun());
		m_functionMap.put(LOGIN, new FREFun());
		m_functionMap.put(LOGOUT, new FREFun());

		m_functionMap.put(SWITCH_ACCOUNT, new FREFun());
		m_functionMap.put(PAY, new FREFun());
		m_functionMap.put(CREATE_FLOAT_BTN, new FREFun());
		m_functionMap.put(SHOW_FLOAT_BTN, new FREFun());
		m_functionMap.put(HIDE_FLOAT_BTN, new FREFun());
		m_functionMap.put(DESTROY_FLOAT_BTN, new FREFun());
		m_functionMap.put(SUBMIT_EXTEND_DATA, new FREFun());
		m_functionMap.put(ENTER_USER_CENTER, new FREFun());
		m_functionMap.put(SET_SERVER, new FREFun());

		m_functionMap.put(PAUSE, new FREFun());
		m_functionMap.put(RESUME, new FREFun());
		m_functionMap.put(EXIT_SDK, new FREFun());

		m_functionMap.put(DEALLOC, new FREFun());
		m_functionMap.put(SHARE, new FREFun());
		m_functionMap.put(BIND_PHONE, new FREFun());
		m_functionMap.put(CHECK_BIND_PHONE_STATE, new FREFun());
		m_functionMap.put(GET_VERSION, new FREFun());

		m_functionMap.put(STOP, new FREFun());
		m_functionMap.put(RESTART, new FREFun());

		m_functionMap.put(GET_CHANNEL_ID, new FREFun());
		m_functionMap.put(GET_CHANNEL_NAME, new FREFun());

		m_functionMap.put(INVOKE, new FREFun());
		m_functionMap.put(MUSIC_ENABLE, new FREFun());

		m_functionMap.put(GET_USER_INFO, new FREFun());

		// The only entry here with its own call logic; it answers whether another name has a real
		// handler.
		m_functionMap.put(HAS_FUN, new HasFun());

		return m_functionMap;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		AppUtil.Trace("requestCode:" + requestCode + " resultCode:"
				+ resultCode);
	}

	@Override
	public void onActivityStateChanged(ActivityState state) {
		AppUtil.Trace("ActivityState:" + state.ordinal() + " isFinishing:"
				+ getActivity().isFinishing());
		// At most one hook runs per state among STARTED, RESTARTED, RESUMED, PAUSED and STOPPED;
		// any other state falls through to the destroy check.
		if (state == ActivityState.STARTED) {
			onStart();
		} else if (state == ActivityState.RESTARTED) {
			onRestart();
		} else if (state == ActivityState.RESUMED) {
			onResume();
		} else if (state == ActivityState.PAUSED) {
			onPause();
		} else if (state == ActivityState.STOPPED) {
			// On STOPPED the stop hook runs only when no foreground process has this app's process
			// name; if the app still counts as foreground, only a trace is written.
			if (!AppUtil.isRunningForeground(getActivity())) {
				onStop();
			} else {
				AppUtil.Trace("我不在应用列表中....");
			}
		}
		// Independent of the branch above: onDestroy runs for DESTROYED and also for any state
		// reported while the activity is finishing, so it can run more than once during one
		// shutdown.
		if (state == ActivityState.DESTROYED) {
			onDestroy();
		} else if (getActivity().isFinishing()) {
			onDestroy();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		AppUtil.Trace("onConfigurationChanged");
	}

	protected void onDestroy() {
		AppUtil.Trace("onDestroy");
	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		AppUtil.Trace("onGenericMotionEvent");
		// Always returns false after tracing; onKeyEvent below does the same.
		return false;
	}

	@Override
	public boolean onKeyEvent(KeyEvent event) {
		AppUtil.Trace("onKeyEvent");
		return false;
	}

	protected void onPause() {
		AppUtil.Trace("onPause");
	}

	protected void onRestart() {
		AppUtil.Trace("onRestart");
	}

	protected void onResume() {
		AppUtil.Trace("onResume");
	}

	protected void onStart() {
		AppUtil.Trace("onStart");
	}

	protected void onStop() {
		AppUtil.Trace("onStop");
	}

	// -----------------------------初始化------------------------------
	public static final String INIT = "initSDK";
	// -----------------------------初始化------------------------------

	// ----------------------------- 登录 ------------------------------
	public static final String LOGIN = "login";
	public static final String LOGOUT = "logout";

	// ----------------------------- 登录 ------------------------------
	public static final String MUSIC_ENABLE = "musicEnable";

	// ----------------------------- 其他切换帐号退出SDK等------------------------------
	// 切换帐号
	public static final String SWITCH_ACCOUNT = "switchAccount";
	public static final String GET_USER_INFO = "getUserInfo";

	// ----------------------------- 其他切换帐号退出SDK等------------------------------

	// ----------------------------- 支付 ------------------------------
	public static final String PAY = "payMoney";
	/**
	 * Each of these keys has a reply event in FREFun under the same constant name, e.g.
	 * createFloatButton pairs with CreateFloatButtonBack.
	 */
	public static final String CREATE_FLOAT_BTN = "createFloatButton";
	public static final String SHOW_FLOAT_BTN = "showFloatButton";
	public static final String HIDE_FLOAT_BTN = "hideFloatButton";
	public static final String DESTROY_FLOAT_BTN = "destroyFloatButton";
	// 提交扩展数据接口
	public static final String SUBMIT_EXTEND_DATA = "submitExtendData";
	// 用户中心接口
	public static final String ENTER_USER_CENTER = "enterUserCenter";
	// 设置服务器
	public static final String SET_SERVER = "setServer";
	// ----------------------------- 支付 ------------------------------

	// ----------------------------- 生命周期 ------------------------------
	public static final String PAUSE = "pause";
	public static final String RESUME = "resume";
	public static final String STOP = "stop";
	public static final String RESTART = "restart";
	// ----------------------------- 生命周期 ------------------------------

	// ----------------------------- 退出SDK ------------------------------
	// 退出SDK接口
	public static final String EXIT_SDK = "exitSDK";
	// 退出SDK 检查渠道是否提供SDK退出界面
	public static final String EXIT_INSIDE_SDK = "exitInsideSDK";
	// ----------------------------- 退出SDK ------------------------------

	// ----------------------------- 注销 ------------------------------
	public static final String DEALLOC = "dealloc";
	// ----------------------------- 注销 ------------------------------

	// ----------------------------- 其他 ------------------------------
	public static final String SHARE = "share";

	public static final String BIND_PHONE = "bindPhone";
	public static final String CHECK_BIND_PHONE_STATE = "checkBindPhoneState";
	public static final String GET_VERSION = "getVersion";

	/**
	 * Name under which HasFun is registered, and the value ActionScript calls it by.
	 */
	public static final String HAS_FUN = "hasFun";

	public static final String GET_CHANNEL_ID = "getChannelId";
	public static final String GET_CHANNEL_NAME = "getChannelName";

	public static final String INVOKE = "invoke";
	// ----------------------------- 其他 ------------------------------

}
