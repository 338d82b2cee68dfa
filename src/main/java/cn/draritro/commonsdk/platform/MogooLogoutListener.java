package cn.draritro.commonsdk.platform;

import android.os.Bundle;

import com.mogoo.error.MogooError;
import com.mogoo.listener.ServiceListener;

class MogooLogoutListener implements ServiceListener {
	final MogooSdkAdapter adapter;

	MogooLogoutListener(MogooSdkAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onComplete(Bundle values) {
		// Unlike the exit variant, this listener clears uid and tells the game the logout outcome.
		adapter.uid = null;
		adapter.callBack.logoutOnFinish("退出成功", 0);
	}

	@Override
	public void onError(Error e) {
		adapter.callBack.logoutOnFinish("退出失败", -1);
	}

	@Override
	public void onMogooError(MogooError e) {
		adapter.callBack.logoutOnFinish("退出失败", -1);

	}

}
