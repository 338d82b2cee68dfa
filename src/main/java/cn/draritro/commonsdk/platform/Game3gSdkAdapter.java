/*
 * Runs the 3g SDK's login and recharge under channel "3g". Handler objects receive the SDK's
 * answers. login records its start time. createOrder asks the server for an order with the static
 * uid. pay hands that order to GameSdk.recharge. Role data is sent on a worker thread, and only
 * once a uid exists.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.CallbackDispatcher;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.jiubang.game2324.GameSdk;

/**
 * Adapts the 3g SDK (com.jiubang.game2324) to ChannelSdk, channel "3g". uid and the login start
 * time are static: ReportTask3g reads them.
 */
public class Game3gSdkAdapter extends BasicChannelSdk {
	Activity activity;
	CommonSdkCallBack callBack;
	/**
	 * Static, so ReportTask3g can read it; while it is empty, createOrder answers "null", which
	 * the manager reports as -1.
	 */
	static String uid;
	/**
	 * Set at each login; ReportTask3g reads it.
	 */
	static long loginStartTime = 0;

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		// The app id string comes from the manifest; the init result reaches the callback through
		// InitResultAdapter.
		GameSdk.init(activity, PhoneInfoUtil.getAppIdSting(activity), new InitResultAdapter(this, callBack));
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		loginStartTime = System.currentTimeMillis();
		GameSdk.login(activity, new LoginResultHandler(this, activity));
	}

	/**
	 * Reports a login failure with state -1.
	 */
	void onLoginFailed() {
		CallbackDispatcher.notifyLoginResult(activity, callBack, -1);
	}

	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
		return platformOrder(activity, chargeInfo, uid, "3g");
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		this.activity = activity;
		// Uses the order id that the manager stored after createOrder; the amount is in fen.
		GameSdk.recharge(activity, chargeInfo.getOrderId(), chargeInfo.getAmount(), chargeInfo.getProductName(),
				new RechargeFailHandler(this), new RechargeLogHandler(this));
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
		// Nothing is sent before a login.
		if (!TextUtils.isEmpty(uid)) {
			new Thread(new ReportTask3g(this, activity, extendData)).start();
		}
	}
}
