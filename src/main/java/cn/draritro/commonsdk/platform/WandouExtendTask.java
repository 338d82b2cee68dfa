/*
 * Sends game extend data for the Wandou channel on a worker thread, using the current player's id
 * and the seconds since WandouSdk.loginTime. With no player logged in nothing is sent, but
 * PhoneInfoUtil.isFirst is still reset and the thread ends.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.SdkManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class WandouExtendTask implements Runnable {

	final WandouSdk sdk;
	final Activity activity;
	final CommonSdkExtendData extendData;

	WandouExtendTask(WandouSdk wandouSdk, Activity activity,
			CommonSdkExtendData extendData) {
		this.sdk = wandouSdk;
		this.activity = activity;
		this.extendData = extendData;
	}

	@Override
	public void run() {
		Looper.prepare();
		long costTimeAll = System.currentTimeMillis() - WandouSdk.loginTime;
		if (WandouSdk.player != null){
			// Whole seconds are sent as a string, e.g. 125999 ms gives "125".
			SdkManager.getInstance(this.activity).submitExtendData(WandouSdk.player.getId(),
					extendData, costTimeAll / 1000 + "", "wandou");
		}
		PhoneInfoUtil.isFirst = true;
		// Quit first, so loop() returns and this thread ends after submitting.
		Looper.myLooper().quitSafely();
		Looper.loop();
	}

}
