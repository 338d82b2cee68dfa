package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.content.IntentFilter;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.SdkManager;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.CallbackDispatcher;
import cn.draritro.commonsdk.util.Logger;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.huawei.gamebox.buoy.sdk.util.GameBox;

import org.json.JSONObject;

/**
 * Adapts the Huawei gamebox SDK to ChannelSdk, channel "huawei": login, switch and pay, and its
 * change-user broadcast (ChangeLoginReceiver), which init registers and destroy unregisters.
 */
public class HuaweiAdapter implements ChannelSdk {
	CommonSdkCallBack callBack;
	static String TAG = "HuaweiAdapter";
	static String userId;
	private ChangeLoginReceiver receiver = new ChangeLoginReceiver(this);

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.callBack = callBack;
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
				userId = user;
				CallbackDispatcher.notifyLoginSuccess(activity, user, "", "huawei", callBack);
			}
		});
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		login(activity, loginInfo);
	}

	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
		if (TextUtils.isEmpty(userId)) {
			return "null";
		}
		chargeInfo.setUid(userId);
		try {
			return new JSONObject(SdkManager.getInstance(activity).createOrder(chargeInfo, "huawei")).optString("order_id", null);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		GameBox.pay(activity, chargeInfo.getOrderId(), chargeInfo.getAmount(), new GameBox.Handler() {
			@Override
			public void onResult(boolean ok, String user) {
				CallbackDispatcher.notifyPayResult(callBack, ok ? 0 : -2);
			}
		});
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
