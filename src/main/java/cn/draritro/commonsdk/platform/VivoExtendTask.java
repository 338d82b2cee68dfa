/*
 * Sends game extend data for the Vivo channel on its own thread, with the seconds since
 * VivoSdk.loginTime, then resets PhoneInfoUtil.isFirst. It also reports role info to the Vivo
 * account SDK, but only when the role level parses as an integer equal to 0.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.SdkManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.vivo.account.base.accounts.VivoAccountManager;

class VivoExtendTask implements Runnable {

	final VivoSdk sdk;
	final Activity activity;
	final CommonSdkExtendData extendData;

	VivoExtendTask(VivoSdk vivoSdk, Activity activity,
			CommonSdkExtendData extendData) {
		this.sdk = vivoSdk;
		this.activity = activity;
		this.extendData = extendData;
	}

	@Override
	public void run() {
		Looper.prepare();
		long costTimeAll = System.currentTimeMillis() - VivoSdk.loginTime;
		SdkManager.getInstance(this.activity).submitExtendData(sdk.uid, extendData,
				costTimeAll / 1000 + "", "vivo");
		PhoneInfoUtil.isFirst = true;
		try {
			// A level such as "abc" throws NumberFormatException. The catch swallows it, so the
			// looper still quits and the thread ends.
			int roleLevel = Integer.valueOf(extendData.getRoleLevel());
			if (roleLevel == 0) {
				VivoAccountManager.vivoAccountreportRoleInfo(extendData.getRoleId(),
						extendData.getRoleLevel(), extendData.getServceName(),
						extendData.getRoleName(),activity);
			}
		} catch (Exception e) {
			// 等级无法解析时不上报
		}
		// Quit first, so loop() returns after the work is done and the thread ends.
		Looper.myLooper().quitSafely();
		Looper.loop();
	}

}
