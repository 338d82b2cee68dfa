/*
 * Reports role data for the JD channel on a worker thread started by
 * JdGameSdkAdapter.submitExtendData, sending the seconds since login with channel code "jdkj"
 * through SdkManager.
 */
package cn.draritro.commonsdk.platform;

import android.os.Looper;

import cn.draritro.commonsdk.api.SdkManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class JdExtendDataReportTask implements Runnable{
	final JdGameSdkAdapter adapter;  
	final CommonSdkExtendData extendData;
	
	JdExtendDataReportTask(JdGameSdkAdapter adapter, CommonSdkExtendData extendData){
		this.adapter = adapter;
		this.extendData = extendData;
	}

	@Override
	public void run() {

		Looper.prepare();
		// Milliseconds since login; divided by 1000 below, so 65400 ms is sent as "65".
		long endLoginTime = System.currentTimeMillis() - JdGameSdkAdapter.loginTime;
		SdkManager sdkManager = SdkManager.getInstance(adapter.activity);
		sdkManager.submitExtendData(JdGameSdkAdapter.userId, extendData, endLoginTime / 1000 + "",
				 "jdkj");
		PhoneInfoUtil.isFirst = true;
		// Nothing else is queued: quitting first lets loop() return, so the thread ends.
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
	
}
