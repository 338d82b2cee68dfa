package cn.draritro.commonsdk.platform;

import android.os.Looper;

import cn.draritro.commonsdk.api.SdkManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class KuGouExtendDataTask implements Runnable {
	final KuGouAdapter owner;
	final CommonSdkExtendData data;

	KuGouExtendDataTask(KuGouAdapter owner,
						final CommonSdkExtendData data) {
		this.owner = owner;
		this.data = data;
	}

	@Override
	public void run() {
		// A Looper is prepared for handler-based work in the upload. It is quit before loop(), so the
		// thread ends once the queued work has run.
		Looper.prepare();
		long currentTimeMillis = System.currentTimeMillis();
		// Elapsed time since loginTime, in whole seconds.
		long elapsed = currentTimeMillis - KuGouAdapter.loginTime;
		SdkManager.getInstance(owner.activity).submitExtendData(KuGouAdapter.userId, data, "" + elapsed / 1000, "kugou");
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
