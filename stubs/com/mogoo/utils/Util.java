/*
 * Plain stand-in for the Mogoo SDK's helpers; not the vendor's code. The stand-in SDK keeps the logged-in
 * player in the preferences "mogoo".
 */
package com.mogoo.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class Util {
	public static String getValueFromSharedPreferencesSave(String key, Activity activity) {
		return activity.getSharedPreferences("mogoo", Context.MODE_PRIVATE).getString(key, "");
	}

	public static void alert(Activity activity, String message) {
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("确定", null).show();
	}
}
