/*
 * Records clicks in a private preferences file: a running count per name, and a JSON array of
 * pending {name, time} entries that grows until clearLogs removes it.
 */
package cn.draritro.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点击统计：按名称计数（名称+"times"），并保存待上报的点击记录
 */
public class ClickLogUtil {

	public static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences("kkk_click_log", Context.MODE_PRIVATE);
	}

	/**
	 * synchronized so that two clicks cannot both read the old array and lose one entry.
	 */
	public static synchronized void logClick(Context context, String name) {
		SharedPreferences preferences = getPreferences(context);
		JSONArray logs = loadLogs(context);
		try {
			JSONObject log = new JSONObject();
			log.put("name", name);
			// The time is in whole seconds since the epoch, stored as a string.
			log.put("time", "" + System.currentTimeMillis() / 1000);
			logs.put(log);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The counter key is the name plus "times", e.g. "bannertimes"; commit writes
		// synchronously.
		preferences.edit().putInt(name + "times", preferences.getInt(name + "times", 0) + 1)
				.putString("logs", logs.toString()).commit();
	}

	public static JSONArray loadLogs(Context context) {
		try {
			return new JSONArray(getPreferences(context).getString("logs", "[]"));
		} catch (JSONException e) {
			return new JSONArray();
		}
	}

	public static synchronized void clearLogs(Context context) {
		getPreferences(context).edit().remove("logs").commit();
	}
}
