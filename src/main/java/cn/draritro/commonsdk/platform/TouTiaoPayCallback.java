/*
 * Maps Toutiao pay results to game pay results: code 0 becomes 0, and every other code becomes -2.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.CallbackDispatcher;

import com.ss.android.sdk.pay.SSPayCallback;

class TouTiaoPayCallback implements SSPayCallback {
	final TouTiaoAdapter owner;

	TouTiaoPayCallback(TouTiaoAdapter owner) {
		this.owner = owner;
	}

	public void onPayResult(int code, String orderId) {
		// Only 0 counts as success. Codes such as 1 or -1 are both reported as -2.
		if (code == 0) {
			CallbackDispatcher.notifyPayResult(owner.callBack, 0);
		} else {
			CallbackDispatcher.notifyPayResult(owner.callBack, -2);
		}
	}
}
