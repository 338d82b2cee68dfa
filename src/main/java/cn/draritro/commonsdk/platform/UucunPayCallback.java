package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.Logger;

import com.blocks.thirdpay.FeeCallBack;

/**
 * Payment callback that only logs. No result ever reaches the game's CommonSdkCallBack from here.
 */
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
	}

	@Override
	public void onOrderSuccess() {
		Logger.log("callback:订单提交成功");
	}

	@Override
	public void onStart() {
		Logger.log("callback:支付开始");
	}

}
