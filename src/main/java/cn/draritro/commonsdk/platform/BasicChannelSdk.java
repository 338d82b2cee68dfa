package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.SdkManager;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.Logger;

import org.json.JSONObject;

/**
 * A channel whose SDK gives login and pay only: a switch logs in again, and there is no float, exit
 * view, user centre or account switch of its own.
 */
abstract class BasicChannelSdk implements ChannelSdk {

	/**
	 * The platform order of the logged-in uid under the channel's tag: "null" when no one is logged
	 * in, null when the order failed.
	 */
	static String platformOrder(Activity activity, CommonSdkChargeInfo chargeInfo, String uid, String channel) {
		// Empty or null uid means no login: "null", not a failed order.
		if (TextUtils.isEmpty(uid)) {
			return "null";
		}
		// The uid goes into chargeInfo so the server gets it with the order.
		chargeInfo.setUid(uid);
		try {
			// A failed request or a reply that is not json throws and is caught; a reply without
			// order_id gives null too.
			return new JSONObject(SdkManager.getInstance(activity).createOrder(chargeInfo, channel)).optString("order_id", null);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		login(activity, loginInfo);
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
		// false makes CommonSdkManger show its own confirm dialog instead.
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
