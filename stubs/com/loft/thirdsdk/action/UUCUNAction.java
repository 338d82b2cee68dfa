/*
 * Plain stand-in for the uucun action setup, written from this project's calls; not the vendor's code.
 */
package com.loft.thirdsdk.action;

import android.app.Activity;

public class UUCUNAction {
	public static String appKey;

	public static void initAction(Activity activity, String key, String secret) {
		appKey = key;
	}
}
