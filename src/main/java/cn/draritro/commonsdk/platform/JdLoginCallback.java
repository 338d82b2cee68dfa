/*
 * Receives the JD login result: success hands the session id to the adapter's asynchronous server
 * check, which reports the outcome later, while failure reports code -1 at once.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.CallbackDispatcher;

import com.jdkj.jdsdk.LoginResultListener;

class JdLoginCallback implements LoginResultListener {
    final JdGameSdkAdapter adapter;
	
    JdLoginCallback(JdGameSdkAdapter adapter) {
		super();
        this.adapter = adapter;
    }

    @Override
	public void loginSuccess(String sid) {
		// 登陆成功(需要在子线程中进行)
		adapter.verifyLoginAsync(adapter.cpId, sid, adapter.appId, adapter.appKey);
		
	}

	@Override
	public void loginFail() {
		// 登陆失败
		CallbackDispatcher.notifyLoginResult(adapter.activity, adapter.callBack, -1);
	}
}
