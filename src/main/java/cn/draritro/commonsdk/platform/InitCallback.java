package cn.draritro.commonsdk.platform;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

/**
 * The 360 init result; the adapter does not wait for it.
 */
class InitCallback implements IDispatcherCallback {
	final QihooSdkAdapter sdk;

	InitCallback(QihooSdkAdapter sdk) {
		this.sdk = sdk;
	}

	/**
	 * The init answer is dropped and data is never read.
	 */
	@Override
	public void onFinished(String data) {
	}
}
