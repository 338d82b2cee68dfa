/*
 * Writes debug-level log lines only while the static debug flag is true. The one-argument form
 * uses the tag "commonsdk", and a null message is logged as "null".
 */
package cn.draritro.commonsdk.util;

import android.util.Log;

public class Logger {
	public static boolean debug = false;

	public static void log(String msg) {
		log("commonsdk", msg);
	}

	public static void log(String tag, String msg) {
		if (debug) {
			Log.d(tag, String.valueOf(msg));
		}
	}
}
