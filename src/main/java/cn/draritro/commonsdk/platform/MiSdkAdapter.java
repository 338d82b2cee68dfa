/*
 * Connects the Xiaomi game SDK to the common callback. login records a start time and, on success,
 * replaces the static userInfo with the numeric uid. createOrder and the role report both read
 * that userInfo. pay sends 0 for MiGame.OK and -2 for any other result. submitExtendData runs
 * MiReportTask on its own thread, and only once a user has logged in.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.entry.MiUserInfo;
import cn.draritro.commonsdk.util.CallbackDispatcher;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.xiaomi.game.MiGame;

/**
 * Adapts the Xiaomi game SDK to ChannelSdk, channel "mi". The login keeps the static userInfo and last
 * login time, which the role report (MiReportTask) reads.
 */
public class MiSdkAdapter extends BasicChannelSdk {
	CommonSdkCallBack callBack;
	/**
	 * Milliseconds at which the last login started; 0 until login is called.
	 */
	static long lastLoginTime = 0;
	static MiUserInfo userInfo;

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.callBack = callBack;
		MiGame.init(activity, PhoneInfoUtil.getAppIdSting(activity));
		callBack.initOnFinish("初始化成功", 0);
	}

	@Override
	public void login(final Activity activity, CommonSdkLoginInfo loginInfo) {
		// Taken before the SDK call, so it marks when the login started, not when it finished.
		lastLoginTime = System.currentTimeMillis();
		MiGame.login(activity, new MiGame.Listener() {
			@Override
			public void onFinished(int code, long uid) {
				if (code != MiGame.OK) {
					CallbackDispatcher.notifyLoginResult(activity, callBack, -1);
					return;
				}
				// Each successful login makes a fresh MiUserInfo; a failed login leaves the
				// previous one in place.
				userInfo = new MiUserInfo();
				userInfo.setUid(uid);
				// The long uid becomes text, e.g. 12345 gives "12345"; the user name is sent
				// empty.
				CallbackDispatcher.notifyLoginSuccess(activity, "" + uid, "", "mi", callBack);
			}
		});
	}

	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
		return platformOrder(activity, chargeInfo, userInfo == null ? null : "" + userInfo.getUid(), "mi");
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		MiGame.pay(activity, chargeInfo.getOrderId(), chargeInfo.getAmount(), new MiGame.Listener() {
			@Override
			public void onFinished(int code, long uid) {
				// The listener's uid is ignored for pay results.
				CallbackDispatcher.notifyPayResult(callBack, code == MiGame.OK ? 0 : -2);
			}
		});
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
		// Nothing is reported before a login; the report runs on a new thread, not the caller's.
		if (userInfo != null) {
			new Thread(new MiReportTask(this, activity, extendData)).start();
		}
	}
}
