package cn.draritro.commonsdk.platform;

import android.app.Activity;

import cn.draritro.commonsdk.util.CallbackDispatcher;
import cn.draritro.commonsdk.util.Logger;
import cn.draritro.sdk.api.LoginCallBack;

class LoginResultCallback implements LoginCallBack {
    final QihooSdkAdapter adapter;
    final Activity activity;
	
    LoginResultCallback(QihooSdkAdapter adapter, Activity activity) {
		super();
        this.adapter = adapter;
        this.activity = activity;

    }

    @Override
	public void callback(int state, String userID, String cookie,String AccessToken ,String message) {
		Logger.log("callback"+state);
		// State 0 is success; any other state is passed to notifyLoginResult unchanged.
		if (state == 0) {
			CallbackDispatcher.loginSuccess( activity, userID, "", "3k", adapter.userInfo);
			// The static channelName field is set to the login user id.
			QihooSdkAdapter.channelName = userID;
        } else {
        	adapter.notifyLoginResult(state);
        }
    }
}
