package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.SdkManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * Sends role data off the main thread. It is skipped by the caller when no uid exists.
 */
class UucunExtendTask implements Runnable {

	final UucunSdk sdk;
	final Activity activity;
	final CommonSdkExtendData extendData;

	UucunExtendTask(UucunSdk uucunSdk, Activity activity,
			CommonSdkExtendData extendData) {
		this.sdk = uucunSdk;
		this.activity = activity;
		this.extendData = extendData;
	}

	@Override
	public void run() {
		// A Looper is prepared so code that needs one can run on this thread. It is quit before
		// Looper.loop(), so this thread ends.
		Looper.prepare();
		// Playing time in whole seconds since login started. For example, 125400 ms becomes "125".
		long costTimeAll = System.currentTimeMillis() - UucunSdk.loginTime;
		SdkManager.getInstance(this.activity).submitExtendData(UucunSdk.uid, extendData,
				costTimeAll / 1000 + "", "uucun");
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}

}
