/*
 * Receives the login result for KkkSdkAdapter: state 0 reports success with the returned user id,
 * an empty user name and channel "3k", then stores the id in the adapter's static uid; any other
 * state goes to the adapter's notifyLoginResult.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;

import cn.draritro.commonsdk.util.CallbackDispatcher;
import cn.draritro.commonsdk.util.Logger;
import cn.draritro.sdk.api.LoginCallBack;

class LoginResultCallback implements LoginCallBack {
    final KkkSdkAdapter adapter;
    final Activity activity;
	
    LoginResultCallback(KkkSdkAdapter adapter, Activity activity) {
		super();
        this.adapter = adapter;
        this.activity = activity;

    }

    @Override
	public void callback(int state, String userID, String cookie,String accessToken ,String message) {
		Logger.log("callback"+state);
		if (state == 0) {
			CallbackDispatcher.notifyLoginSuccess( activity, userID, "", "3k", adapter.callBack);
			KkkSdkAdapter.uid = userID;
        } else {
        	adapter.notifyLoginResult(state);
        }
    }
}
