package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.SdkManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class MuzhiExtendDataTask implements Runnable {
	final MuzhiAdapter owner;
	final Activity activity;
	final CommonSdkExtendData data;

	MuzhiExtendDataTask(MuzhiAdapter owner, final Activity activity, final CommonSdkExtendData data) {
		this.owner = owner;
		this.activity = activity;
		this.data = data;
	}

	@Override
	public void run() {
		// A Looper is set up for handler-based work in the upload. It is quit before loop(), so the
		// thread ends afterwards.
		Looper.prepare();
		long currentTimeMillis = System.currentTimeMillis();
		// Elapsed time in seconds since the last login attempt. For example, 61999 ms gives "61".
		long elapsed = currentTimeMillis - MuzhiAdapter.loginTime;
		SdkManager.getInstance(activity).submitExtendData(MuzhiAdapter.userId, data, "" + elapsed / 1000, "muzhi");
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
