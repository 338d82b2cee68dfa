/*
 * Connects Jolo login and pay to the common callback. login hands the SDK a JoloAccountCallback,
 * which either fills userInfo or calls loginFail. pay needs the session from that userInfo, so it
 * comes after a successful login. login and pay refresh the activity field, so loginFail reports
 * against the latest activity.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.entry.JoloUserInfo;
import cn.draritro.commonsdk.util.CallbackDispatcher;

import com.jolo.account.Jolo;
import com.jolo.jolopay.JoloPay;

/**
 * Adapts the Jolo account and pay SDK to ChannelSdk, channel "jolo". JoloAccountCallback keeps the
 * account in the static userInfo.
 */
public class JoloSdkAdapter extends BasicChannelSdk {
	Activity activity;
	CommonSdkCallBack callBack;
	static JoloUserInfo userInfo;

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		callBack.initOnFinish("初始化成功", 0);
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		Jolo.login(activity, new JoloAccountCallback(this));
	}

	/**
	 * Called from JoloAccountCallback; -1 is the same failed-login code the other adapters send.
	 */
	void loginFail() {
		CallbackDispatcher.notifyLoginResult(activity, callBack, -1);
	}

	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
		// Before any login userInfo is null, and the order goes out with a null user id instead of
		// failing.
		return platformOrder(activity, chargeInfo, userInfo == null ? null : userInfo.getUserId(), "jolo");
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		this.activity = activity;
		// userInfo must already be set by a successful login, since its session goes to the pay
		// SDK.
		JoloPay.pay(activity, chargeInfo.getOrderId(), chargeInfo.getAmount(), chargeInfo.getProductName(), userInfo.getSession(),
				new JoloPayCallback(this));
	}
}
