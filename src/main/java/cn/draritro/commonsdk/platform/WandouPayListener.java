/*
 * Forwards Wandou pay results to the common pay callback as 0 for success and -2 for failure. The
 * PayResult details are not read.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.CallbackDispatcher;

import com.wandoujia.mariosdk.plugin.api.model.callback.OnPayFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.model.PayResult;

class WandouPayListener implements OnPayFinishedListener {

	final WandouSdk sdk;

	WandouPayListener(WandouSdk wandouSdk) {
		this.sdk = wandouSdk;
	}

	@Override
	public void onPayFail(PayResult result) {
		CallbackDispatcher.notifyPayResult(sdk.callBack, -2);
	}

	@Override
	public void onPaySuccess(PayResult result) {
		CallbackDispatcher.notifyPayResult(sdk.callBack, 0);
	}

}
