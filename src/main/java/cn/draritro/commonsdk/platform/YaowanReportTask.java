/*
 * Submits extend data for the Tencent yaowanqq channel on a worker thread, using the openid from
 * TencentSdkAdapter.userInfo and an empty time field, then resets PhoneInfoUtil.isFirst.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.SdkManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class YaowanReportTask implements Runnable {
	final TencentSdkAdapter sdk;
	final Activity activity;
	final CommonSdkExtendData extendData;
	YaowanReportTask(TencentSdkAdapter sdk, Activity activity,
			CommonSdkExtendData extendData) {
		this.sdk = sdk;
		this.activity = activity;
		this.extendData = extendData;
	}

	@Override
	public void run() {
		// Looper.prepare gives this worker thread a message queue, which quitSafely and loop below
		// need.
		Looper.prepare();
		SdkManager.getInstance(activity).submitExtendData(
				TencentSdkAdapter.userInfo.openid, extendData, "",
				"yaowanqq");
		PhoneInfoUtil.isFirst = true;
		// Quit first, so loop() returns and this thread ends after the submit.
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
