package cn.draritro.commonsdk.platform;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

/**
 * Hands the 360 login answer (errno and token data) to the adapter's token check.
 */
class LoginCallback implements IDispatcherCallback {
	final QihooSdkAdapter sdk;

	LoginCallback(QihooSdkAdapter sdk) {
		this.sdk = sdk;
	}

	@Override
	public void onFinished(String data) {
		// Passed on unparsed. The adapter reads errno and checks the token.
		sdk.onTokenResponse(data);
	}
}
