/*
 * Plain stand-in for Tencent MTA's settings, written from this project's calls; not the vendor's code.
 */
package com.tencent.stat;

import java.util.UUID;

import android.content.Context;

public class StatConfig {
	static String appKey;
	static boolean debug;
	static boolean autoExceptionCaught;
	static StatReportStrategy strategy;
	private static String mid;

	public static synchronized String getMid(Context context) {
		if (mid == null) {
			mid = UUID.randomUUID().toString();
		}
		return mid;
	}

	public static void setAppKey(Context context, String key) {
		appKey = key;
	}

	public static void setDebugEnable(boolean enable) {
		debug = enable;
	}

	public static void setAutoExceptionCaught(boolean caught) {
		autoExceptionCaught = caught;
	}

	public static void setStatSendStrategy(StatReportStrategy s) {
		strategy = s;
	}
}
