/*
 * Handles the Jolo account login result. On RESULT_OK with an intent it copies five extras into a
 * new JoloUserInfo kept in JoloSdkAdapter's static userInfo, then reports success with channel
 * "jolo" when user_id is non-empty. An empty user_id, a result other than RESULT_OK or a null
 * intent calls the adapter's loginFail instead.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.draritro.commonsdk.entry.JoloUserInfo;
import cn.draritro.commonsdk.util.CallbackDispatcher;
import cn.draritro.commonsdk.util.Logger;

import com.jolo.account.Jolo;

class JoloAccountCallback implements Jolo.onAccountResult {  
	final JoloSdkAdapter adapter;
	
    JoloAccountCallback(JoloSdkAdapter adapter) {
    	super();
        this.adapter = adapter;
    }

    @Override
	public void onAccount(int retCode, Intent data) {
		if(retCode == Activity.RESULT_OK && data != null){
			String userName = data.getStringExtra("user_name");
			String userId = data.getStringExtra("user_id");
			String session = data.getStringExtra("user_session");
			String account_sign = data.getStringExtra("game_signature");
			String account = data.getStringExtra("signature_string");
			JoloUserInfo joloUserInfo = new JoloUserInfo();
			joloUserInfo.setUserName(userName);
			joloUserInfo.setSession(session);
			joloUserInfo.setUserId(userId);
			joloUserInfo.setAccountSign(account_sign);
			joloUserInfo.setAccount(account);
			// Replaced before user_id is checked, so a result with an empty user_id still
			// overwrites the previous user's info.
			JoloSdkAdapter.userInfo = joloUserInfo;
			Logger.log("test", "onAccount account = " + account);
			Logger.log("test", "onAccount account_sign = " + account_sign);
			// An empty or missing user_id reports login failure.
			if (!TextUtils.isEmpty(userId)) {
				// userId is non-empty here, but a missing user_name turns into the text "null"
				// through the concatenation.
				CallbackDispatcher.notifyLoginSuccess(adapter.activity, userId + "", userName + "", "jolo", adapter.callBack);
			} else {
				adapter.loginFail();
			}
		}else{
			adapter.loginFail();
		}
	}
}
