/*
 * Bridges AnFeng SDK events to the common callback. A login success stores the uid in the
 * adapter's static userId, which createOrder and submitExtendData need before they act. It then
 * reports the uid and shows the float ball. A login cancel reports code 2, a pay success reports
 * code 0 and a pay cancel reports code -1.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.CallbackDispatcher;

import com.anfeng.pay.AnFengCallback;
import com.anfeng.pay.AnFengPaySDK;

class AnFengCallbackAdapter implements AnFengCallback {
	final AnFengSdkAdapter owner;

	AnFengCallbackAdapter(AnFengSdkAdapter adapter) {
		super();
		this.owner = adapter;
	}

	@Override
	public void onLoginSuccessCallback(String uid, String userName, String token) {
		owner.userId = uid;
		// The mid argument is empty, and the channel is reported as "anfan".
		CallbackDispatcher.notifyLoginSuccess(owner.activity, owner.userId, "", "anfan", owner.callBack);
		// The float ball is added only once a login has succeeded, on the activity stored most
		// recently.
		AnFengPaySDK.getInstance().addFloatBall(owner.activity);

	}

	@Override
	public void onLogoutCallback() {
		// Logout clears userId and is reported through the relogin callback with code 1.
		owner.userId = null;
		owner.callBack.ReloginOnFinish("注销成功", 1);
	}

	@Override
	public void onLoginCancelCallback() {
		CallbackDispatcher.notifyLoginResult(owner.activity, owner.callBack, 2);

	}

	@Override
	public void onPaySuccessCallback(String result) {
		CallbackDispatcher.notifyPayResult(owner.callBack, 0);
	}

	@Override
	public void onPayCancelCallback() {
		CallbackDispatcher.notifyPayResult(owner.callBack, -1);
	}

}
