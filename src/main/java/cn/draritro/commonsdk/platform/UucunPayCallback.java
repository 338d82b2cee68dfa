/*
 * Maps Uucun payment events onto the common pay callback. An order error reports -2 and a
 * submitted order reports 0, while start and end are only logged.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.CallbackDispatcher;
import cn.draritro.commonsdk.util.Logger;

import com.blocks.thirdpay.FeeCallBack;

class UucunPayCallback implements FeeCallBack {
	final UucunSdk sdk;

	UucunPayCallback(UucunSdk uucunSdk) {
		this.sdk = uucunSdk;
	}

	@Override
	public void onEnd() {
		Logger.log("callback:支付结束");
	}

	@Override
	public void onOrderError(int code, String message) {
		Logger.log("callback:支付错误:" + code + " " + message);
		CallbackDispatcher.notifyPayResult(sdk.callBack, -2);
	}

	@Override
	public void onOrderSuccess() {
		Logger.log("callback:订单提交成功");
		// The 0 is sent when the order submission succeeds.
		CallbackDispatcher.notifyPayResult(sdk.callBack, 0);
	}

	@Override
	public void onStart() {
		Logger.log("callback:支付开始");
	}

}
