/*
 * Plain stand-in for the Huawei gamebox buoy SDK's debug log (com.huawei.gamebox.buoy.sdk.util); not the vendor's code.
 */
package com.huawei.gamebox.buoy.sdk.util;

import android.util.Log;

public class DebugConfig {
	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
