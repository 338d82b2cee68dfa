package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.SdkManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * Reports role data on a worker thread. Looper.prepare/loop lets code on this thread create
 * Handlers; the looper is quit before loop(), so the thread ends after the report.
 */
class ExtendDataReportTask implements Runnable{
	final ZhiyouSdkAdapter adapter;  
	final CommonSdkExtendData extendData;
	final Activity activity;
	
	ExtendDataReportTask(ZhiyouSdkAdapter adapter, CommonSdkExtendData extendData, Activity activity){
		this.adapter =adapter;
		this.extendData = extendData;
		this.activity = activity;
	}

	@Override
	public void run() {

		Looper.prepare();

		// Milliseconds since login, sent in whole seconds. For example, 125400 ms is sent as
		// "125".
		long endLoginTime = System.currentTimeMillis()- ZhiyouSdkAdapter.loginTime;
		// Nothing is sent before login or without data, but isFirst is still reset.
		if (!TextUtils.isEmpty(adapter.userId) && extendData != null) {
			SdkManager sdkManager = SdkManager.getInstance(activity);
			sdkManager.submitExtendData(adapter.userId, extendData, endLoginTime / 1000 + "", "huanliu");
		}
		
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}

}
