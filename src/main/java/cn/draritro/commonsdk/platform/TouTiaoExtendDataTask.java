package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.SdkManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class TouTiaoExtendDataTask implements Runnable {
	final TouTiaoAdapter owner;
	final Activity activity;
	final CommonSdkExtendData data;

	TouTiaoExtendDataTask(TouTiaoAdapter owner, final Activity activity, final CommonSdkExtendData data) {
		this.owner = owner;
		this.activity = activity;
		this.data = data;
	}

	@Override
	public void run() {
		// A Looper is prepared and run so that handler-based work inside submitExtendData can run
		// on this background thread. The looper is quit before loop(), so the thread ends.
		Looper.prepare();
		long currentTimeMillis = System.currentTimeMillis();
		// Elapsed time since loginTime, sent in whole seconds. For example, 125400 ms gives "125".
		long elapsed = currentTimeMillis - TouTiaoAdapter.loginTime;
		SdkManager.getInstance(activity).submitExtendData(TouTiaoAdapter.userId, data, "" + elapsed / 1000, "jrtt");
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
