package cn.draritro.commonsdk.platform;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

/**
 * The player chose to exit in the 360 exit screen; the game is told to exit.
 */
class LogoutCallback implements IDispatcherCallback {
	final QihooSdkAdapter sdk;

	LogoutCallback(QihooSdkAdapter sdk) {
		this.sdk = sdk;
	}

	@Override
	public void onFinished(String data) {
		// Any answer from the exit screen counts as exit, and data is not read.
		sdk.callBack.exitViewOnFinish("退出游戏", 0);
	}
}
