package cn.draritro.commonsdk.platform;

import static cn.draritro.commonsdk.platform.TencentSdkAdapter.userInfo;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.SdkManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * Submits the Tencent role report under tag "chmsdk", keyed by the openid. userInfo must be set
 * before the thread starts.
 */
class TencentReportTask implements Runnable {
	final TencentSdkAdapter owner;

	TencentReportTask(TencentSdkAdapter adapter, Activity activity, CommonSdkExtendData data) {
		super();
		this.owner = adapter;
		this.activity = activity;
		this.data = data;
	}

	final Activity activity;

	final CommonSdkExtendData data;

	@Override
	public void run() {
		// Same Looper setup as ExtendDataTask; the thread ends after the report. The elapsed-time
		// field is sent as an empty string.
		Looper.prepare();
		SdkManager.getInstance(activity).submitExtendData(userInfo.openid, data, "", "chmsdk");
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
