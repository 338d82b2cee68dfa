/*
 * Turns pay messages into pay results on the adapter's callback: message 9000 reports code 0, and
 * every other value reports -2. It is created by a field initializer with the no-argument Handler
 * constructor, so it runs on the looper of the thread that built the adapter.
 */
package cn.draritro.commonsdk.platform;

import android.os.Handler;
import android.os.Message;

import cn.draritro.commonsdk.util.CallbackDispatcher;

class PayResultHandler extends Handler {
	final TencentSdkAdapter owner;

	PayResultHandler(TencentSdkAdapter adapter) {
		super();
		this.owner = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		// 9000 表示支付成功
		if (msg.what == 9000) {
			CallbackDispatcher.notifyPayResult(owner.callBack, 0);
		} else {
			CallbackDispatcher.notifyPayResult(owner.callBack, -2);
		}
	}

}
