/*
 * Runs on its own thread, started by MogooSdkAdapter.submitExtendData, to send role data to the
 * backend together with the whole seconds since the last login.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.SdkManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class MogooReportTask implements Runnable {
	final MogooSdkAdapter adapter;
	final CommonSdkExtendData extendData;
	final Activity activity;

	MogooReportTask(MogooSdkAdapter adapter, CommonSdkExtendData extendData,
			Activity activity) {
		this.adapter = adapter;
		this.extendData = extendData;
		this.activity = activity;

	}

	@Override
	public void run() {
		// The looper is quit before Looper.loop() below, so each report's thread ends.
		Looper.prepare();
		// lastLoginTime is stamped in MogooSdkAdapter.login; for example 95,400 ms elapsed is sent
		// as "95", because the long division drops the remainder.
		long time = System.currentTimeMillis() - MogooSdkAdapter.lastLoginTime;
		// Nothing is sent before a login has stored uid or when no data was given, but isFirst is
		// still set to true below.
		if (!TextUtils.isEmpty(adapter.uid) && extendData != null)
			SdkManager.getInstance(activity).submitExtendData(adapter.uid, extendData,
					"" + time / 1000, "mogoo360");
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
