/*
 * Reduces Sogou pay results to a status for the game callback: any failure reports -2 and success
 * reports 0, and the order id and app data are dropped.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.CallbackDispatcher;

import com.sogou.gamecenter.sdk.listener.PayCallbackListener;

class SogouPayListener implements PayCallbackListener {
	final SogouPlatform sdk;
	SogouPayListener(SogouPlatform sdk) {
		this.sdk = sdk;
	}

	@Override
	public void payFail(int code, String message, String appData) {
		CallbackDispatcher.notifyPayResult(sdk.callBack, -2);
	}

	@Override
	public void paySuccess(String orderId, String appData) {
		CallbackDispatcher.notifyPayResult(sdk.callBack, 0);
	}
}
