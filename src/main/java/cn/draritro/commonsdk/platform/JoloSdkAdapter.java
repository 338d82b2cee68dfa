package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.SdkManager;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.entry.JoloUserInfo;
import cn.draritro.commonsdk.util.CallbackDispatcher;
import cn.draritro.commonsdk.util.Logger;

import com.jolo.account.Jolo;
import com.jolo.jolopay.JoloPay;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapts the Jolo account and pay SDK to ChannelSdk, channel "jolo". JoloAccountCallback keeps the
 * account in the static userInfo.
 */
public class JoloSdkAdapter implements ChannelSdk {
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

	void loginFail() {
		CallbackDispatcher.notifyLoginResult(activity, callBack, -1);
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		login(activity, loginInfo);
	}

	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
		if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
			return "null";
		}
		chargeInfo.setUid(userInfo.getUserId());
		String json = SdkManager.getInstance(activity).createOrder(chargeInfo, "jolo");
		try {
			return TextUtils.isEmpty(json) ? null : new JSONObject(json).optString("order_id", null);
		} catch (JSONException e) {
			return null;
		}
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		this.activity = activity;
		JoloPay.pay(activity, chargeInfo.getOrderId(), chargeInfo.getAmount(), chargeInfo.getProductName(), userInfo.getSession(),
				new JoloPayCallback(this));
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
