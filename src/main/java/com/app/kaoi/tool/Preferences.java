/*
 * Static wrapper around one SharedPreferences file named after ConstTool.PACKAGE_NAME, so
 * ConstTool.InitBaseInfo must have set that name before init runs. Getters return fixed defaults
 * for absent keys: false, 0, or null for strings and sets. Each put opens its own editor and
 * commits before returning.
 */
package com.app.kaoi.tool;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class Preferences {
	static Context context;

	/**
	 * Null until init is called; any getter or put before that throws NullPointerException.
	 */
	private static SharedPreferences shared;

	public static void init(Context appContext) {
		context = appContext;
		// MODE_PRIVATE keeps the file readable only by this app.
		shared = context.getSharedPreferences(ConstTool.PACKAGE_NAME,
				Context.MODE_PRIVATE);
	}

	/**
	 * 获取boolean数据
	 * 
	 * @param key
	 *            对应的Key
	 * @return
	 */
	public static boolean getBoolean(String key) {
		// A stored false and an absent key both return false; use contains to tell them apart.
		return shared.getBoolean(key, false);
	}

	/**
	 * 获取float数据
	 * 
	 * @param key
	 *            对应的key
	 * @return
	 */
	public static float getFloat(String key) {
		return shared.getFloat(key, 0f);
	}

	/**
	 * 获取Int类型数据
	 * 
	 * @param key
	 *            对应的Key
	 * @return
	 */
	public static int getInt(String key) {
		return shared.getInt(key, 0);
	}

	/**
	 * 获取Long类型数据
	 * 
	 * @param key
	 *            对应的Key
	 * @return
	 */
	public static long getLong(String key) {
		return shared.getLong(key, 0l);
	}

	/**
	 * 获取String类型数据
	 * 
	 * @param key
	 *            对应的Key
	 * @return
	 */
	public static String getString(String key) {
		return shared.getString(key, null);
	}

	/**
	 * 获取字符串数据集合
	 * 
	 * @param key
	 *            对应的Key
	 * @return
	 */
	public static Set<String> getStringSet(String key) {
		return shared.getStringSet(key, null);
	}

	/**
	 * 判断该数据是否存在
	 * 
	 * @param key
	 *            对应的Key
	 * @return
	 */
	public static boolean contains(String key) {
		return shared.contains(key);
	}

	/**
	 * put boolean类型数据
	 * 
	 * @param key
	 *            对应的key
	 * @param value
	 *            对应的Key的值
	 */
	public static void put(String key, boolean value) {
		SharedPreferences.Editor editor = shared.edit();
		editor.putBoolean(key, value);
		// commit writes to disk synchronously on the calling thread and returns a success flag
		// that is ignored here.
		editor.commit();
	}

	public static void put(String key, float value) {
		SharedPreferences.Editor editor = shared.edit();
		editor.putFloat(key, value);
		editor.commit();
	}

	public static void put(String key, int value) {
		SharedPreferences.Editor editor = shared.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public static void put(String key, long value) {
		SharedPreferences.Editor editor = shared.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	public static void put(String key, String value) {
		SharedPreferences.Editor editor = shared.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static void put(String key, Set<String> value) {
		SharedPreferences.Editor editor = shared.edit();
		editor.putStringSet(key, value);
		editor.commit();
	}

}
