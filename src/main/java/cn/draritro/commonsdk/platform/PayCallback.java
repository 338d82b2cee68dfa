package cn.draritro.commonsdk.platform;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

/**
 * Hands the 360 pay answer (error_code) to the adapter.
 */
class PayCallback implements IDispatcherCallback {
	final QihooSdkAdapter sdk;

	PayCallback(QihooSdkAdapter sdk) {
		this.sdk = sdk;
	}

	@Override
	public void onFinished(String data) {
		// Passed on unparsed. The adapter decides success from error_code.
		sdk.onPayResult(data);
	}
}
