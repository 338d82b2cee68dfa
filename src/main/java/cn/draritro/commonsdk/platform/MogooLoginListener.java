/*
 * Turns the channel login dialog's answers into the game's login callbacks: cancel gives code 2,
 * either error callback gives -1, and a completed login with a non-empty uid is stored on the
 * adapter and passed on as a login success.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import cn.draritro.commonsdk.util.CallbackDispatcher;
import cn.draritro.commonsdk.util.Logger;

import com.mogoo.error.DialogError;
import com.mogoo.error.MogooError;
import com.mogoo.listener.DialogListener;

/**
 * 磨谷登录监听
 *
 */
class MogooLoginListener implements DialogListener {
	final MogooSdkAdapter adapter;
	final Activity activity;

	MogooLoginListener(MogooSdkAdapter adapter, Activity activity) {
		this.adapter=adapter;
		this.activity = activity;

	}

	@Override
	public void onCannel() {
		adapter.callBack.loginOnFinish("取消登陆", 2);
	}

	@Override
	public void onComplete(Bundle values) {
		String uid = values.getString("mg_prefix_mid");
		values.getString("mg_prefix_token");
		// When the completed bundle carries no uid, no callback at all is made to the game.
		if (!TextUtils.isEmpty(uid)) {
			// This stored uid is what MogooSdkAdapter.createOrder and MogooReportTask require
			// before they contact the server; MogooLogoutListener sets it back to null.
			adapter.uid = uid;
			CallbackDispatcher.notifyLoginSuccess(activity, uid, "", "mogoo360",
					adapter.callBack);
		}
	}

	@Override
	public void onError(DialogError e) {
		Logger.log("onError:" + e.getMessage());
		adapter.callBack.loginOnFinish("登陆失败", -1);
	}

	@Override
	public void onMogooError(MogooError e) {
		Logger.log("onMogooError:" + e.getMErrorMessage());
		adapter.callBack.loginOnFinish("登陆失败", -1);
	}

}
