/*
 * Handed to SdkProxy.onExit by ZhiyouSdkAdapter.exit; when the exit flow finishes it reports
 * exitViewOnFinish with code 0.
 */
package cn.draritro.commonsdk.platform;

import com.zhiyou.common.OmnExitListener;

class ZhiyouExitCallback implements OmnExitListener {
	final ZhiyouSdkAdapter adapter;

    ZhiyouExitCallback(ZhiyouSdkAdapter adapter) {
        this.adapter = adapter;
    }

	@Override
	public void onFinished() {
		// 退出游戏回调
		adapter.callBack.exitViewOnFinish("\u9000\u51fa\u6e38\u620f",
				0);
	}
	
}
