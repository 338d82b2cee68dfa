/*
 * Reduces Syzj pay callbacks to a status for the game callback: errors and failures both report
 * -2, success reports 0, and the bundle contents are not read.
 */
package cn.draritro.commonsdk.platform;

import android.os.Bundle;

import cn.draritro.commonsdk.util.CallbackDispatcher;

import com.sjwyx.app.paysdk.event.CallbackListener;

class SyzjPayListener implements CallbackListener {
	final SyzjPlatform sdk;
	SyzjPayListener(SyzjPlatform sdk) {
		this.sdk = sdk;
	}

	public void onError(Bundle bundle) {
		CallbackDispatcher.notifyPayResult(sdk.callBack, -2);
	}

	public void onFail(Bundle bundle) {
		CallbackDispatcher.notifyPayResult(sdk.callBack, -2);
	}

	public void onSucc(Bundle bundle) {
		CallbackDispatcher.notifyPayResult(sdk.callBack, 0);
	}
}
