/*
 * Handles the Zhiyou login result. Code 1 reads the user data from SdkProxy, stores its id as the
 * adapter's userId and posts LoginSuccessRunnable to the UI thread, which shows the floating bar
 * and reports success; code 2 is passed on as result 2 and every other code as -1.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;

import cn.draritro.commonsdk.util.CallbackDispatcher;

import com.zhiyou.common.OmnLoginListener;
import com.zhiyou.common.SdkData;
import com.zhiyou.common.UserData;
import com.zhiyou.proxy.SdkProxy;

class ZhiyouLoginCallback implements OmnLoginListener {
	final ZhiyouSdkAdapter adapter;
	final Activity activity;

    ZhiyouLoginCallback(ZhiyouSdkAdapter adapter, Activity activity) {
         this.adapter = adapter;
         this.activity = activity;
    }

	@Override
	public void onFinished(int resultCode,String state) {
		// 登陆结果回调
		if(resultCode == 1){
			SdkProxy proxy = SdkProxy.getInstance();
			UserData userData = proxy.getUserData();
			SdkData sdkData = proxy.getSdkData();
			String cpPlatUserId = userData.getPlatUid();// 第三方用户ID
			String serviceUserId = userData.getId();// 用户联运ID
			String token = userData.getTicket();// token
			String channel = sdkData.getChannel();// 联运渠道
			// Set before the runnable is posted, so LoginSuccessRunnable and later orders and
			// reports read the new id.
			adapter.userId = serviceUserId;
			adapter.activity.runOnUiThread(new LoginSuccessRunnable(this));
		} else if (resultCode == 2) {
			CallbackDispatcher.notifyLoginResult(adapter.activity, adapter.callBack, 2);
		} else {
			CallbackDispatcher.notifyLoginResult(adapter.activity, adapter.callBack, -1);
		}
	}

}
