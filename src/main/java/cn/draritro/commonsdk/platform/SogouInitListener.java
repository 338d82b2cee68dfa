/*
 * Maps the Sogou init result onto the game callback: any failure reports -1 whatever its code and
 * message, and success reports 0.
 */
package cn.draritro.commonsdk.platform;

import com.sogou.gamecenter.sdk.listener.InitCallbackListener;

class SogouInitListener implements InitCallbackListener {
	final SogouPlatform sdk;
	SogouInitListener(SogouPlatform sdk) {
		this.sdk = sdk;
	}

	@Override
	public void initFail(int code, String message) {
		sdk.callBack.initOnFinish("初始化失败,获取参数失败", -1);
	}

	@Override
	public void initSuccess() {
		sdk.callBack.initOnFinish("初始化成功", 0);
	}
}
