package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.content.IntentFilter;

import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.CallbackDispatcher;
import cn.draritro.commonsdk.util.Logger;

/**
 * Huawei: only its change-user broadcast (ChangeLoginReceiver) is in the code; init registers it and
 * destroy unregisters it.
 */
public class HuaweiAdapter implements ChannelSdk {
	CommonSdkCallBack callBack;
	static String TAG = "HuaweiAdapter";
	private ChangeLoginReceiver receiver = new ChangeLoginReceiver(this);

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.callBack = callBack;
		activity.getApplicationContext().registerReceiver(receiver, new IntentFilter("com.huawei.gamebox.changeUserLogin"));
		callBack.initOnFinish("初始化成功", 0);
	}

	/**
	 * The code shows no channel login: the answer is the login failure.
	 */
	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		CallbackDispatcher.notifyLoginResult(activity, callBack, -1);
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		login(activity, loginInfo);
	}

	/**
	 * No one can log in, so there is no order: "null", not logged in.
	 */
	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
		return "null";
	}

	/**
	 * The code shows no channel pay: the answer is the pay failure.
	 */
	@Override
	public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		CallbackDispatcher.notifyPayResult(callBack, -2);
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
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
		activity.getApplicationContext().unregisterReceiver(receiver);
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
