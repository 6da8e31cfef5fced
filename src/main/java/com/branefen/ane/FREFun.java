/*
 * Base for every ActionScript-callable function: call stores the FREContext in m_context and
 * parses the first argument as a JSON object into m_params, and the subclasses run it before using
 * getActivity or dispatch, both of which go through m_context. Results travel back as status
 * events built by dispatch, whose event codes are the Back-suffixed constants and whose payloads
 * usually come from getJsonObject. The synchronous return value is a Boolean FREObject.
 */
package com.branefen.ane;

import android.app.Activity;
import android.content.Context;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class FREFun implements FREFunction {

	// -----------------------------初始化------------------------------
	public final String Init = "InitBack";
	// -----------------------------初始化------------------------------
	
	// -----------------------------登录------------------------------
	public final String Login = "LoginBack";
	/**
	 * The reply codes are instance fields, so subclasses and anonymous listener classes inside
	 * them pass them to dispatch by simple name.
	 */
	public final String Logout = "LogoutBack";
	// -----------------------------登录------------------------------
	
	// -----------------------------其他------------------------------
	public final String SWITCH_ACCOUNT = "SwitchAccountBack";
	
	public final String SET_SERVER = "SetServerBack";
	// -----------------------------其他------------------------------
	
	// -----------------------------支付------------------------------
	public final String CREATE_FLOAT_BTN = "CreateFloatButtonBack";
	public final String SHOW_FLOAT_BTN = "ShowFloatButtonBack";
	public final String HIDE_FLOAT_BTN = "HideFloatButtonBack";
	public final String DESTROY_FLOAT_BTN = "DestroyFloatButtonBack";
	// 提交扩展数据接口
	public final String SUBMIT_EXTEND_DATA = "SubmitExtendDataBack";
	public final String Pay = "PayBack";
	// 用户中心接口
	public final String ENTER_USER_CENTER = "EnterUserCenterBack";
	// -----------------------------支付------------------------------

	// ----------------------------- 生命周期 ------------------------------
	public final String PAUSE = "PauseBack";
	public final String RESUME = "ResumeBack";
	public final String STOP = "StopBack";
	public final String RESTART = "RestartBack";
	
	public final String GET_CHANNEL_ID = "GetChannelIdBack";
	public final String GET_CHANNEL_NAME = "GetChannelNameBack";
	// ----------------------------- 生命周期 ------------------------------
	
	// ----------------------------- 退出SDK ------------------------------
	public final String EXIT = "ExitBack";
	public final String EXIT_INSIDE = "ExitInsideBack";
	// ----------------------------- 退出SDK ------------------------------
	
	public final String DEALLOC = "DeallocBack";
	// 其他
	public final String MUSIC_ENABLE = "MusicEnableBack";
	// ----------------------------- 其他 ------------------------------
	public final String SHARE = "ShareBack";
	public final String BIND_PHONE = "BindPhoneBack";
	public final String HAS_FUN = "HasFunBack";
	public final String CHECK_BIND_PHONE_STATE = "CheckBindPhoneStateBack";
	
	public final String GET_VERSION = "GetVersionBack";
	
	// ----------------------------- 其他 ------------------------------
	
	public final String INVOKE = "InvokeBack";
	
	/**
	 * Null until call runs; getActivity, getContext and dispatch all dereference it, and dispatch
	 * with destroy true sets it back to null.
	 */
	protected FREContext m_context;
	/**
	 * Null when there is no argument, when the argument is an empty string, or when it cannot be
	 * read or parsed as a JSON object.
	 */
	protected JSONObject m_params;

	public final void Print(String value) {
		String str = this.getClass().getName() + ":" + value;
		AppUtil.Trace(str);
	}

	/**
	 * Returns the prefix plus a yyMMddHHmmss timestamp, padded with random characters from a
	 * 36-character set of capital letters and digits until it reaches length; e.g. length 20 and
	 * producerId "P1" give 2 + 12 = 14 characters, then 6 random ones. A prefix and timestamp
	 * already at or over length are returned unchanged, never cut.
	 */
	public final String RandomOrderID(int length, String producerId) {
		if (producerId == null) {
			producerId = "";
		}
		Random random = new Random();
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss");
		String orderId = producerId + sdf.format(date);
		while (orderId.length() < length) {
			orderId += "QWERTYUIOPLKJHGFDSAZXCVBNM0123654789".charAt(random
					.nextInt("QWERTYUIOPLKJHGFDSAZXCVBNM0123654789".length()));
		}
		return orderId;
	}

	@Override
	public FREObject call(FREContext ctx, FREObject[] args) {
		this.Print("执行call.... args.size=" + args.length);
		m_context = ctx;

		// If getAsString throws, m_params is null, as with no arguments.
		if (args.length > 0) {
			m_params = null;
			try {
				m_params = toJsonObject(args[0].getAsString());
			} catch (IllegalStateException e) {
				e.printStackTrace();
				Print("IllegalStateException:" + e.getMessage());
			} catch (FRETypeMismatchException e) {
				e.printStackTrace();
				Print("FRETypeMismatchException:" + e.getMessage());
			} catch (FREInvalidObjectException e) {
				e.printStackTrace();
				Print("FREInvalidObjectException:" + e.getMessage());
			} catch (FREWrongThreadException e) {
				e.printStackTrace();
				Print("FREWrongThreadException:" + e.getMessage());
			} catch (Exception e) {
				e.printStackTrace();
				Print("Exception:" + e.getMessage());
			}
		} else {
			m_params = null;
		}

		// The subclasses shown that call this method ignore its result and return their own value.
		return getFreObject(false);
	}

	public final void dispatch(String event, String data) {
		dispatch(event, data, false);
	}

	public final void dispatch(String event, String data, Boolean destroy) {
		// Wraps the payload without escaping: data is spliced in as raw JSON text and event as a
		// quoted string, e.g. InitBack with {"succ":true} gives
		// {"type":"InitBack","data":{"succ":true}}; the event goes out as the code and this text
		// as the level.
		String r = "{\"type\":\"" + event + "\",\"data\":" + data + "}";
		Print(r);
		m_context.dispatchStatusEventAsync(event, r);
		if (destroy) {
			unRegister();
			m_context = null;
		}
	}

	public final void dispatch(String event, JSONObject data) {
		dispatch(event, data.toString(), false);
	}

	public final Activity getActivity() {
		return m_context.getActivity();
	}

	public final Context getContext() {
		return m_context.getActivity().getApplicationContext();
	}

	public final JSONObject getJsonObject(Boolean succ) {
		JSONObject jObj = new JSONObject();
		try {
			jObj.put("succ", succ);
		} catch (JSONException e) {
			e.printStackTrace();
			Print("JSONException:" + e.getMessage());
		}
		return jObj;
	}

	/**
	 * Extra arguments are read as key, value pairs: getJsonObject(true, "uid", 5) gives
	 * {"succ":true,"uid":5}. An odd count or a non-String key throws inside the try, so pairs
	 * added before it stay and the rest are dropped. A call with only a Boolean selects the
	 * single-argument overload above instead.
	 */
	public final JSONObject getJsonObject(Boolean succ, Object... param) {
		JSONObject jObj = new JSONObject();
		try {
			putJsonValue(jObj, "succ", succ);
			if (param != null && param.length > 0) {
				// 参数按 键, 值 成对排列
				for (int i = 0; i < param.length; i++) {
					String key = (String) param[i];
					i++;
					putJsonValue(jObj, key, param[i]);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			Print("GetJsonObject Exception:" + e.getMessage());
		}
		return jObj;
	}

	public final FREObject getFreObject() {
		return getFreObject(true);
	}

	/**
	 * Returns null instead of throwing when FREObject.newObject raises FREWrongThreadException.
	 */
	public final FREObject getFreObject(Boolean value) {
		FREObject fObj = null;
		try {
			fObj = FREObject.newObject(value);
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return fObj;
	}

	public final FREObject getFreObject(String value) {
		FREObject fObj = null;
		try {
			fObj = FREObject.newObject(value);
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return fObj;
	}

	public final void putJsonValue(JSONObject j, String key, Object value) {
		try {
			// Boxed Boolean, Integer, Double and Long values go to the matching typed put;
			// anything else, including String and JSONObject, goes through put(String, Object).
			if (value instanceof Boolean)
				j.put(key, (Boolean) value);
			else if (value instanceof Integer)
				j.put(key, (Integer) value);
			else if (value instanceof Double)
				j.put(key, (Double) value);
			else if (value instanceof Long)
				j.put(key, (Long) value);
			else
				j.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
			Print("PutJsonValue JSONException:" + e.getMessage());
		}
	}

	public final void unRegister() {

	}

	public final JSONObject toJsonObject(String value) {
		JSONObject obj = null;
		try {
			// An empty string gives null without parsing; a null value, invalid JSON, or JSON
			// whose top value is not an object (e.g. [1]) throws inside the try and also yields
			// null.
			if (!value.equals("") && !value.equals(null)) {
				obj = (JSONObject) new JSONTokener(value).nextValue();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Print("Exception:" + e.getMessage());
			obj = null;
		}
		return obj;
	}
}
