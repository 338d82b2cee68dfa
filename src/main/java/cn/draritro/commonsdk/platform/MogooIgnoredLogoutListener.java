package cn.draritro.commonsdk.platform;

import android.os.Bundle;

import com.mogoo.error.MogooError;
import com.mogoo.listener.ServiceListener;

/**
 * 磨谷退出监听 , 此监听不需要处理
 *
 */
class MogooIgnoredLogoutListener implements ServiceListener {
	/**
	 * Logout results are deliberately dropped; this listener is for exit only.
	 */
	final MogooSdkAdapter adapter;

	MogooIgnoredLogoutListener(MogooSdkAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onComplete(Bundle values) {
		// 退出成功处理
	}

	@Override
	public void onError(Error e) {
		// 退出失败处理
	}

	@Override
	public void onMogooError(MogooError e) {
		// 退出失败处理
	}

}
