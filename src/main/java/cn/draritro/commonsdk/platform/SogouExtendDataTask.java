/*
 * Runs on a worker thread started by SogouPlatform.submitExtendData and reads the static userId
 * and loginTime that the Sogou login code fills in.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.SdkManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * Sends Sogou extend data with the seconds since login. The thread ends after the submit.
 */
class SogouExtendDataTask implements Runnable {
	final SogouPlatform sdk;
	final Activity activity;
	final CommonSdkExtendData extendData;

	SogouExtendDataTask(SogouPlatform sdk,
			Activity activity, CommonSdkExtendData extendData) {
		this.sdk = sdk;
		this.activity = activity;
		this.extendData = extendData;
	}

	@Override
	public void run() {
		// Looper.prepare gives this worker thread a message queue; without it, Looper.myLooper()
		// below would return null.
		Looper.prepare();
		long now = System.currentTimeMillis();
		// Example: a loginTime 125,400 ms before now sends "125". If no login ran, loginTime is
		// still 0 and the value is seconds since the epoch.
		long time = now - SogouPlatform.loginTime;
		SdkManager
				.getInstance(activity)
				.submitExtendData(
						SogouPlatform.userId,
						extendData,
						"" + time/1000,
						"sogou");
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
