/*
 * Connects the Huawei gamebox SDK to the common callback. init must run first: it stores the
 * callBack that the login and pay handlers read, and it hands GameBox the manifest AppId. A
 * successful login puts the user in the static userId, which createOrder then passes on. pay turns
 * the SDK's boolean result into a pay code.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.content.IntentFilter;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.CallbackDispatcher;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.huawei.gamebox.buoy.sdk.util.GameBox;

/**
 * Adapts the Huawei gamebox SDK to ChannelSdk, channel "huawei": login, switch and pay, and its
 * change-user broadcast (ChangeLoginReceiver), which init registers and destroy unregisters.
 */
public class HuaweiAdapter extends BasicChannelSdk {
	CommonSdkCallBack callBack;
	static String TAG = "HuaweiAdapter";
	static String userId;
	/**
	 * Created together with the adapter, so destroy unregisters the same instance that init
	 * registered; Android throws IllegalArgumentException if it was never registered.
	 */
	private ChangeLoginReceiver receiver = new ChangeLoginReceiver(this);

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.callBack = callBack;
		// Registered on the application context, so the registration is not tied to this
		// activity's lifetime; destroy unregisters it through the same context.
		activity.getApplicationContext().registerReceiver(receiver, new IntentFilter("com.huawei.gamebox.changeUserLogin"));
		GameBox.init(activity, PhoneInfoUtil.getAppIdSting(activity));
		callBack.initOnFinish("初始化成功", 0);
	}

	@Override
	public void login(final Activity activity, CommonSdkLoginInfo loginInfo) {
		GameBox.login(activity, new GameBox.Handler() {
			@Override
			public void onResult(boolean ok, String user) {
				if (!ok) {
					CallbackDispatcher.notifyLoginResult(activity, callBack, -1);
					return;
				}
				// Static, so every adapter instance sees it; it stays null until a login succeeds,
				// and createOrder then sends a null user id.
				userId = user;
				CallbackDispatcher.notifyLoginSuccess(activity, user, "", "huawei", callBack);
			}
		});
	}

	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
		return platformOrder(activity, chargeInfo, userId, "huawei");
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		GameBox.pay(activity, chargeInfo.getOrderId(), chargeInfo.getAmount(), new GameBox.Handler() {
			@Override
			public void onResult(boolean ok, String user) {
				// Success gives 0 and anything else gives -2; the user argument is ignored on pay.
				CallbackDispatcher.notifyPayResult(callBack, ok ? 0 : -2);
			}
		});
	}

	@Override
	public void destroy(Activity activity) {
		activity.getApplicationContext().unregisterReceiver(receiver);
	}
}
