/*
 * Runs on a worker thread from SyzjPlatform.submitExtendData, reading the static userId and
 * loginTime that the Syzj login code sets, and resets PhoneInfoUtil.isFirst after the submit.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.SdkManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * Sends syzj extend data with the seconds since the last login, on a thread that then ends.
 */
class SyzjExtendDataTask implements Runnable {
	final SyzjPlatform sdk;
	final Activity activity;
	final CommonSdkExtendData extendData;
	SyzjExtendDataTask(SyzjPlatform sdk, Activity activity,
			CommonSdkExtendData extendData) {
		this.sdk = sdk;
		this.activity = activity;
		this.extendData = extendData;
	}

	@Override
	public void run() {
		Looper.prepare();
		long now = System.currentTimeMillis();
		// Example: 61,900 ms since loginTime gives "61". loginTime stays 0 until a login or switch
		// starts, which gives seconds since the epoch.
		long time = now - SyzjPlatform.loginTime;
		SdkManager
				.getInstance(activity)
				.submitExtendData(
						SyzjPlatform.userId,
						extendData,
						"" + time/1000,
						"syzj");
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
