/*
 * Plain stand-in for Tencent MTA's statistics service, written from this project's calls; not the vendor's code.
 * It keeps the events it is given and sends nothing.
 */
package com.tencent.stat;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;

public class StatService {
	static final Map<String, Long> openEvents = new HashMap<String, Long>();
	static boolean started;

	public static void startStatService(Context context, String appKey, String version) throws Exception {
		if (appKey == null || appKey.length() == 0) {
			throw new Exception("MTA app key missing");
		}
		started = true;
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void trackCustomBeginEvent(Context context, String event, String[] args) {
		openEvents.put(event + args[0], System.currentTimeMillis());
	}

	public static void trackCustomEndEvent(Context context, String event, String[] args) {
		openEvents.remove(event + args[0]);
	}
}
