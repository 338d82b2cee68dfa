/*
 * Submits 360 role data through SdkManager from a worker thread. It reads QihooSdkAdapter's static
 * loginStartTime and userInfo, so a login must have set both first.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.SdkManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * Sends 360 extend data with the seconds since login. The thread ends after the submit.
 */
class QihooReportTask implements Runnable {
	final QihooSdkAdapter sdk;
	final Activity activity;
	final CommonSdkExtendData extendData;

	QihooReportTask(QihooSdkAdapter sdk, Activity activity,
			CommonSdkExtendData extendData) {
		this.sdk = sdk;
		this.activity = activity;
		this.extendData = extendData;
	}

	@Override
	public void run() {
		// Gives this thread a Looper for the submit. quitSafely followed by loop runs the messages
		// already due and then returns, so the thread can end.
		Looper.prepare();
		// Milliseconds since login, e.g. 95500 gives "95" below; the integer division drops the
		// remainder.
		long time = System.currentTimeMillis() - QihooSdkAdapter.loginStartTime;
		SdkManager.getInstance(activity).submitExtendData(
				QihooSdkAdapter.userInfo.getId(), extendData, "" + time / 1000,
				"360");
		// Set to true after every submit.
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
