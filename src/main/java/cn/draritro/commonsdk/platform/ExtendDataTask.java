/*
 * Sends the game's extended role data to the server on a background thread started by
 * AnFengSdkAdapter.submitExtendData. The report carries the logged-in uid and the seconds since
 * the last login or account switch. It reads both values from the adapter's static fields and tags
 * the report with the channel "anfan".
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.SdkManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class ExtendDataTask implements Runnable {
	final AnFengSdkAdapter owner;

	ExtendDataTask(AnFengSdkAdapter adapter, Activity activity, CommonSdkExtendData data) {
		super();
		this.owner = adapter;
		this.activity = activity;
		this.data = data;
	}

	final Activity activity;

	final CommonSdkExtendData data;

	@Override
	public void run() {
		// Gives this worker thread a Looper. It is quit before Looper.loop(), so the thread ends
		// after the report.
		Looper.prepare();
		long timeMillis = System.currentTimeMillis();
		// loginTimeMillis is set by login and switchAccount. 95400 ms since then gives "95",
		// because integer division drops the remainder.
		long elapsed = timeMillis - owner.loginTimeMillis;
		String time = ""+(elapsed / 1000);
		SdkManager.getInstance(activity).submitExtendData(owner.userId,data,time,"anfan");
		// The flag is set after the report is submitted.
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}

}
