/*
 * Connects the ZhuoYi game SDK to the common callback through a single ZyGame.Callback shared by
 * login and pay. onLogin treats an empty user as a failure; otherwise it stores the user in the
 * static uid. createOrder and the report task both read that uid. submitExtendData starts
 * ZyscReportTask on a new thread only once uid is non-empty.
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

import com.zhuoyi.game.ZyGame;

/**
 * Adapts the ZhuoYi game SDK to ChannelSdk, channel "zysc". The login keeps the static uid and login
 * start time, which the role report (ZyscReportTask) reads.
 */
public class ZyscSdkAdapter extends BasicChannelSdk {
	Activity activity;
	CommonSdkCallBack callBack;
	static String uid;
	static long loginStartTime = 0;
	/**
	 * One object serves both flows and reads the activity and callBack fields when it is called,
	 * so init and login must have set them.
	 */
	private final ZyGame.Callback zyCallback = new ZyGame.Callback() {
		@Override
		public void onLogin(String user) {
			// A null or empty user counts as a failed login and is reported with code -1.
			if (TextUtils.isEmpty(user)) {
				CallbackDispatcher.notifyLoginResult(activity, callBack, -1);
				return;
			}
			uid = user;
			CallbackDispatcher.notifyLoginSuccess(activity, user, "", "zysc", callBack);
		}

		@Override
		public void onPay(boolean paid) {
			// A paid result gives 0 and any other gives -2.
			CallbackDispatcher.notifyPayResult(callBack, paid ? 0 : -2);
		}
	};

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		// activity is not set here, only in login, so results are reported against the activity of
		// the latest login.
		this.callBack = callBack;
		ZyGame.init(activity, PhoneInfoUtil.getAppIdSting(activity));
		callBack.initOnFinish("初始化成功", 0);
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		// Milliseconds at which the login started, kept so the role report can compute the time
		// since login.
		loginStartTime = System.currentTimeMillis();
		ZyGame.login(activity, zyCallback);
	}

	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
		return platformOrder(activity, chargeInfo, uid, "zysc");
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		ZyGame.pay(activity, chargeInfo.getOrderId(), chargeInfo.getAmount(), zyCallback);
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
		if (!TextUtils.isEmpty(uid)) {
			new Thread(new ZyscReportTask(this, activity, extendData)).start();
		}
	}
}
