/*
 * Run on the UI thread by ZhiyouLoginCallback after a successful login: it shows the floating bar,
 * then reports success with the adapter's userId, an empty name and channel "huanliu".
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.CallbackDispatcher;

import com.zhiyou.proxy.SdkProxy;

class LoginSuccessRunnable implements Runnable{
	final ZhiyouLoginCallback loginListener;

	LoginSuccessRunnable(ZhiyouLoginCallback loginListener){
		this.loginListener = loginListener;
	}
	
	public void run() {
		//显示浮标
		SdkProxy.getInstance().showbar(loginListener.activity,
				true);
		CallbackDispatcher.notifyLoginSuccess(loginListener.adapter.activity,
				loginListener.adapter.userId, "", "huanliu",
				loginListener.adapter.callBack);
	}
	
}
