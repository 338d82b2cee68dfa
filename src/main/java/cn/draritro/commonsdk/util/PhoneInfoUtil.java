/*
 * Reads the app's manifest meta-data and asset property files. Each lookup goes through
 * getMetaData, which reads the ApplicationInfo again on every call and falls back to an empty
 * Bundle. A missing setting therefore gives "" for strings, null for lists, 0 for getAppId and
 * false for isDebug, not an exception. The static isFirst flag is shared with the report tasks.
 */
package cn.draritro.commonsdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.InputStream;
import java.util.Properties;

/**
 * The channel's settings, read from the manifest meta-data "3KWAN_<Name>" the integrator fills in.
 * List values are comma separated.
 */
public class PhoneInfoUtil {
	/**
	 * Starts false; the report tasks set it to true after each submit.
	 */
	public static boolean isFirst = false;

	public static Bundle getMetaData(Context context) {
		try {
			Bundle bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			// metaData is null when the manifest declares none; an empty Bundle spares callers a
			// null check.
			return bundle == null ? new Bundle() : bundle;
		} catch (PackageManager.NameNotFoundException e) {
			return new Bundle();
		}
	}

	private static String getString(Context context, String name) {
		// Bundle.get returns whatever type the manifest value was parsed to, e.g. an Integer for
		// 12345, and String.valueOf turns it into "12345".
		Object value = getMetaData(context).get("3KWAN_" + name);
		return value == null ? "" : String.valueOf(value);
	}

	private static String[] getList(Context context, String name) {
		String value = getString(context, name);
		// "a,b,c" gives three items. Inner empty items stay, so "a,,b" gives three items with an
		// empty middle one, but trailing empty items are dropped.
		return TextUtils.isEmpty(value) ? null : value.split(",");
	}

	public static int getAppId(Context context) {
		// getInt returns 0 when the key is missing or its value was not stored as an integer.
		return getMetaData(context).getInt("3KWAN_AppId");
	}

	public static String getAppIdSting(Context context) {
		return getString(context, "AppId");
	}

	public static String getAppkey(Context context) {
		return getString(context, "AppKey");
	}

	public static String getAppName(Context context) {
		return getString(context, "AppName");
	}

	public static String getCPIDByString(Context context) {
		return getString(context, "CPID");
	}

	public static String getGamePublicKey(Context context) {
		return getString(context, "GamePublicKey");
	}

	public static String getGamePrivateKey(Context context) {
		return getString(context, "GamePrivateKey");
	}

	public static String getSerVerId(Context context) {
		return getString(context, "ServerId");
	}

	public static boolean isDebug(Context context) {
		// False when the key is missing or its value is not a boolean.
		return getMetaData(context).getBoolean("3KWAN_Debug");
	}

	/** [appid, appkey], or null when either is missing. */
	public static String[] getKeyId(Context context) {
		String appId = getAppIdSting(context);
		String appKey = getAppkey(context);
		return TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey) ? null : new String[] { appId, appKey };
	}

	public static String[] getUUCunKey(Context context) {
		return getList(context, "UUCunKey");
	}

	public static String[] getJODOData(Context context) {
		return getList(context, "JODOData");
	}

	/** merchantId, gameId, code */
	public static String[] getChargeKeyId2(Context context) {
		return getList(context, "ChargeKeyId2");
	}

	/** qqId, qqKey, wxId, wxKey */
	public static String[] getQQGameData(Context context) {
		return getList(context, "QQGameData");
	}

	/** [0] width, [1] height */
	public static int[] getHeigthAndWeigth(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Follows the current orientation, so in landscape the larger side is at [0].
		return new int[] { dm.widthPixels, dm.heightPixels };
	}

	public static String getAssetsPropertiesData(Context context, String file, String key) {
		try {
			// Any failure, such as a missing file, prints the stack trace and returns null, the
			// same result as a missing key.
			InputStream in = context.getAssets().open(file);
			Properties properties = new Properties();
			properties.load(in);
			in.close();
			return properties.getProperty(key);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
