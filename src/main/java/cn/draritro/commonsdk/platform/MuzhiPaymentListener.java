/*
 * Reports Muzhi payment outcomes to the game and shows a toast: a cancel is reported as -2, and a
 * finished payment as 0 with the price in the message.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.CallbackDispatcher;

import mobi.zty.sdk.game.GameSDK;
import mobi.zty.sdk.game.GameSDKPaymentListener;

class MuzhiPaymentListener implements GameSDKPaymentListener {
	final MuzhiAdapter owner;

	MuzhiPaymentListener(MuzhiAdapter owner) {
		this.owner = owner;
	}
	@Override
	public void onPayCancelled() {
		CallbackDispatcher.notifyPayResult(owner.callBack, -2);
		GameSDK.getInstance().makeToast("支付取消");
	}
 
	@Override
	public void onPayFinished(int price) {
		CallbackDispatcher.notifyPayResult(owner.callBack, 0);
		// %d inserts the price the SDK passes back, not the amount that was requested.
		String msg = String.format("支付%d元成功", price);
		GameSDK.getInstance().makeToast(msg);
	}
}
