package cn.draritro.commonsdk.api;

import android.app.Activity;

import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;

/**
 * One channel's SDK as CommonSdkManger drives it.
 */
public interface ChannelSdk {

	void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack);

	/**
	 * The result comes back through the callBack given to init.
	 */
	void login(Activity activity, CommonSdkLoginInfo loginInfo);

	void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo);

	/**
	 * Runs off the main thread: "null" when no one is logged in, null when the order failed, else
	 * the order id.
	 */
	String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity);

	/**
	 * Called on the main thread, after createOrder, with the order id already set in chargeInfo.
	 */
	void pay(Activity activity, CommonSdkChargeInfo chargeInfo);

	void submitExtendData(Activity activity, CommonSdkExtendData extendData);

	void setFloatVisible(Activity activity, boolean isShow);

	/**
	 * Called right after init.
	 */
	void setDebugMode(boolean isDebug);

	void destroy(Activity activity);

	/**
	 * true when the channel shows its own exit view.
	 */
	boolean exit(Activity activity);

	boolean logoutAccount(Activity activity);

	boolean openUserCenter(Activity activity);

	boolean isSwitchAccountSupported(Activity activity);
}
