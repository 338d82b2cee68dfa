package cn.draritro.commonsdk.platform;

import android.os.Bundle;

import com.mogoo.error.MogooError;
import com.mogoo.listener.ServiceListener;

/**
 * 磨谷退出监听 , 登出应答后通知游戏退出
 *
 */
class MogooIgnoredLogoutListener implements ServiceListener {
	/**
	 * This listener is for exit only: whatever the logout answers, the game gets its exit answer.
	 */
	final MogooSdkAdapter adapter;

	MogooIgnoredLogoutListener(MogooSdkAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onComplete(Bundle values) {
		// 退出成功处理
		adapter.callBack.exitViewOnFinish("退出游戏", 0);
	}

	@Override
	public void onError(Error e) {
		// 退出失败处理
		adapter.callBack.exitViewOnFinish("退出游戏", 0);
	}

	@Override
	public void onMogooError(MogooError e) {
		// 退出失败处理
		adapter.callBack.exitViewOnFinish("退出游戏", 0);
	}

}
