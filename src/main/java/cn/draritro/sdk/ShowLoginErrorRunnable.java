/*
 * Runs on the UI thread after the login request. For a non-null result with a nonzero code it
 * shows the message from the stored login info as a toast; a null result or code 0 shows nothing.
 */
package cn.draritro.sdk;

import cn.draritro.sdk.entry.GameConfig;
import cn.draritro.sdk.util.ToastUtil;

class ShowLoginErrorRunnable implements Runnable {
	final GameConfig config;
	final SdkController sdk;

	ShowLoginErrorRunnable(SdkController sdk, GameConfig result) {
		this.sdk = sdk;
		config = result;
	}

	@Override
	public void run() {
		if (config != null && config.code != 0) {
			ToastUtil.show(sdk.activity, KkkService.getLoginInfo(sdk.activity).message);
		}
	}
}
