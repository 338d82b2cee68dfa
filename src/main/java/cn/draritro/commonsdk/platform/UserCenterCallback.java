package cn.draritro.commonsdk.platform;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

/**
 * The 360 user centre result; the adapter does not wait for it.
 */
class UserCenterCallback implements IDispatcherCallback {
	final QihooSdkAdapter sdk;

	UserCenterCallback(QihooSdkAdapter sdk) {
		this.sdk = sdk;
	}

	/**
	 * The user centre answer is dropped and changes no state.
	 */
	@Override
	public void onFinished(String data) {
	}
}
