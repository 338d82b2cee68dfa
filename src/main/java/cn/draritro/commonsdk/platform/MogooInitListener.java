/*
 * Maps the channel SDK's init answer onto the game's initOnFinish: code 200 reports success with
 * 0, and any other code reports failure with -1, after the message is logged.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.util.Logger;

import com.mogoo.appserver.MGCallbackListener;

/**
 * 磨谷初始化监听
 *
 */
class MogooInitListener implements MGCallbackListener {
	final MogooSdkAdapter adapter;
	final CommonSdkCallBack callBack;

	MogooInitListener(MogooSdkAdapter adapter, CommonSdkCallBack callBack) {
		this.adapter=adapter;
		this.callBack = callBack;
	}

	@Override
	public void callback(int code, String message) {
		Logger.log("" + message);
		if (code == 200) {
			callBack.initOnFinish("初始化成功", 0);
		} else {
			callBack.initOnFinish("初始化失败", -1);
		}

	}
}
