package cn.draritro.commonsdk.platform;

import android.app.Activity;

import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.SdkManager;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.entry.MiUserInfo;
import cn.draritro.commonsdk.util.CallbackDispatcher;
import cn.draritro.commonsdk.util.Logger;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.xiaomi.game.MiGame;

import org.json.JSONObject;

/**
 * Adapts the Xiaomi game SDK to ChannelSdk, channel "mi". The login keeps the static userInfo and last
 * login time, which the role report (MiReportTask) reads.
 */
public class MiSdkAdapter implements ChannelSdk {
	CommonSdkCallBack callBack;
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
		lastLoginTime = System.currentTimeMillis();
		MiGame.login(activity, new MiGame.Listener() {
			@Override
			public void onFinished(int code, long uid) {
				if (code != MiGame.OK) {
					CallbackDispatcher.notifyLoginResult(activity, callBack, -1);
					return;
				}
				userInfo = new MiUserInfo();
				userInfo.setUid(uid);
				CallbackDispatcher.notifyLoginSuccess(activity, "" + uid, "", "mi", callBack);
			}
		});
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		login(activity, loginInfo);
	}

	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
		if (userInfo == null) {
			return "null";
		}
		chargeInfo.setUid("" + userInfo.getUid());
		try {
			return new JSONObject(SdkManager.getInstance(activity).createOrder(chargeInfo, "mi")).optString("order_id", null);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		MiGame.pay(activity, chargeInfo.getOrderId(), chargeInfo.getAmount(), new MiGame.Listener() {
			@Override
			public void onFinished(int code, long uid) {
				CallbackDispatcher.notifyPayResult(callBack, code == MiGame.OK ? 0 : -2);
			}
		});
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
		if (userInfo != null) {
			new Thread(new MiReportTask(this, activity, extendData)).start();
		}
	}

	@Override
	public void setFloatVisible(Activity activity, boolean isShow) {
	}

	@Override
	public void setDebugMode(boolean isDebug) {
		Logger.debug = isDebug;
	}

	@Override
	public void destroy(Activity activity) {
	}

	@Override
	public boolean exit(Activity activity) {
		return false;
	}

	@Override
	public boolean logoutAccount(Activity activity) {
		return false;
	}

	@Override
	public boolean openUserCenter(Activity activity) {
		return false;
	}

	@Override
	public boolean isSwitchAccountSupported(Activity activity) {
		return false;
	}
}
