package com.dataeye.flashair;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 将JSON对象字符串转换为Map
 */
public class DEJsonToMap {

	/**
	 * Returns the object's keys and their values as strings, or null if the text is not a JSON
	 * object.
	 */
	public static Map<String, String> jsonToMap(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			Map<String, String> map = new HashMap<String, String>();
			Iterator<String> keys = obj.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				map.put(key, obj.getString(key));
			}
			return map;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
