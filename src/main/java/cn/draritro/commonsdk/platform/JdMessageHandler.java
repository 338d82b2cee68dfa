/*
 * Turns the result that JdServerLoginTask posts into login callbacks: only a message whose obj is
 * the string "ok" reports success with the stored user id, user name and channel "jdkj"; any other
 * string or a null obj reports code -1.
 */
package cn.draritro.commonsdk.platform;

import android.os.Handler;
import android.os.Message;

import cn.draritro.commonsdk.util.CallbackDispatcher;

class JdMessageHandler extends Handler {
	final JdGameSdkAdapter adapter;

    JdMessageHandler(JdGameSdkAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        String str = (String) msg.obj;

        if (str != null) {
            if (str.equals("ok")) {
                CallbackDispatcher.notifyLoginSuccess(adapter.activity, JdGameSdkAdapter.userId, adapter.userName,
                        "jdkj", adapter.callBack);
            } else {
            	CallbackDispatcher.notifyLoginResult(adapter.activity, adapter.callBack, -1);
            }
        } else {
        	CallbackDispatcher.notifyLoginResult(adapter.activity, adapter.callBack, -1);
        }
    }
}
