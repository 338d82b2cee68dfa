/*
 * Gathers device facts as strings for statistics: Android ID, model, operator, network type, OS
 * release, storage state, screen size and a persistent random id. The operator and network type
 * come from other SDK classes.
 */
package cn.draritro.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;

import cn.draritro.sdk.api.ApiClient;

import java.util.UUID;

/**
 * 统计日志用的设备信息
 */
public class DeviceInfo {

	public static String getMobile(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getPhoneType() {
		return Build.MODEL;
	}

	public static String getOperator(Context context) {
		// Delegates to the entry-package class of the same name, hence the fully qualified name.
		return cn.draritro.sdk.entry.DeviceInfo.getSimOperatorType(context);
	}

	public static String getNetType(Context context) {
		return ApiClient.getNetworkType(context);
	}

	public static String getSystemVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getSdState(Context context) {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? "1" : "0";
	}

	public static String getScreen(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Gives the size in pixels as width x height, e.g. "1080x1920"; the two values follow the
		// current orientation.
		return dm.widthPixels + "x" + dm.heightPixels;
	}

	public static String getUtma(Context context) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		String utma = preferences.getString("utma", null);
		if (utma == null) {
			// Generated once as 32 hex characters and kept in the default preferences, so later
			// calls return the same value.
			utma = UUID.randomUUID().toString().replace("-", "");
			preferences.edit().putString("utma", utma).commit();
		}
		return utma;
	}
}
