package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.SdkManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * Runnable run on its own thread that reports extended role data for the Mi channel, tagged with
 * seconds since the last login.
 */
class MiReportTask implements Runnable {
	final MiSdkAdapter adapter;
	final Activity activity;
	final CommonSdkExtendData extendData;

	MiReportTask(MiSdkAdapter adapter, Activity activity, CommonSdkExtendData extendData) {
		this.adapter = adapter;
		this.activity = activity;
		this.extendData = extendData;
	}

	@Override
	public void run() {
		// The thread gets a Looper because the report call may need one; it is quit before
		// Looper.loop() at the end, so this thread ends after the report.
		Looper.prepare();
		// 登录游戏耗时
		long time = System.currentTimeMillis() - MiSdkAdapter.lastLoginTime;
		SdkManager.getInstance(activity).submitExtendData("" + MiSdkAdapter.userInfo.getUid(), extendData,
				"" + time / 1000, "mi");
		// Reset so the next login round is treated as a first entry again.
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
