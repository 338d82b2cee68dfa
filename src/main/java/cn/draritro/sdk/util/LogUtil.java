/*
 * Writes debug logs only while the static debug flag is true; a null message is logged as "null".
 */
package cn.draritro.sdk.util;

import android.util.Log;

public class LogUtil {
	public static boolean debug = false;

	public static void log(String msg) {
		debug("kkk", msg);
	}

	public static void debug(String tag, String msg) {
		if (debug) {
			Log.d(tag, "" + msg);
		}
	}
}
