/*
 * Adapts the Muzhi (GameSDK) channel to ChannelSdk. init registers MuzhiLoginListener, which
 * stores the static userId and the sessionId on login. pay hands the charge to GameSDK.startPay
 * with a MuzhiPaymentListener for the result. createOrder and submitExtendData depend on userId,
 * which is null until a login succeeds. Most other operations only record the activity and return
 * false.
 */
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
import cn.draritro.commonsdk.util.Logger;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import mobi.zty.sdk.game.GameSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class MuzhiAdapter implements ChannelSdk {
	Activity activity;
	CommonSdkCallBack callBack;
	String sessionId;
	/**
	 * Static and null until MuzhiLoginListener stores it. TextUtils.isEmpty treats null as empty,
	 * so the guards below also skip before login.
	 */
	static String userId;
	static long loginTime = 0;
	private final String channel = "muzhi";

	@Override
	public void destroy(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo,
			CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		// 通过回调返回登录结果
		GameSDK.initSDK(activity, new MuzhiLoginListener(this), false);
		// Success is reported right after initSDK returns, without waiting for the SDK.
		this.callBack.initOnFinish("初始化成功", 0);
	}

	@Override
	public boolean isSwitchAccountSupported(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean logoutAccount(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean exit(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean openUserCenter(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void switchAccount(Activity activity,
			CommonSdkLoginInfo switchAccountInfo) {
		this.activity = activity;
		// Same as login but without setting PhoneInfoUtil.isFirst.
		loginTime = System.currentTimeMillis();
		GameSDK.Login(activity);
	}

	@Override
	public void setFloatVisible(Activity activity, boolean isShow) {
		this.activity = activity;
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		this.activity = activity;
		int level = 0;
		// A missing or non-numeric role level leaves level at 0, and the payment still goes ahead.
		try {
			level = Integer.parseInt(chargeInfo.getRoleLevel());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// The amount is divided by 100 with integer division, so 650 becomes 6 and 99 becomes 0.
		GameSDK.startPay(activity, chargeInfo.getServerId(), level,
				chargeInfo.getServerName(), chargeInfo.getRoleName(),
				chargeInfo.getOrderId(), null, chargeInfo.getAmount()/100,
				chargeInfo.getRate(), chargeInfo.getProductName(),
				new MuzhiPaymentListener(this));
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		loginTime = System.currentTimeMillis();
		PhoneInfoUtil.isFirst = true;
		Logger.log("登陆开始--");
		GameSDK.Login(activity);
	}

	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo,
			Activity activity) {
		// Returns "null" as text when there is no user. It returns null when the reply is empty,
		// is not valid JSON or lacks order_id.
		String orderid = null;
		Logger.log(userId);
		if (TextUtils.isEmpty(userId)) {
			orderid = "null";
		} else {
			chargeInfo.setUid(userId);
			String orderInfo = SdkManager.getInstance(activity).createOrder(chargeInfo, channel);
			try {
				if (!TextUtils.isEmpty(orderInfo)) {
					JSONObject jsonObject = new JSONObject(orderInfo);
					if (jsonObject.has("order_id")) {
						orderid = jsonObject.getString("order_id");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return orderid;
	}

	@Override
	public void submitExtendData(Activity activity,
			final CommonSdkExtendData extendInfo) {
		this.activity = activity;
		// Uploads only after login, on a new thread that runs MuzhiExtendDataTask.
		if (!TextUtils.isEmpty(userId)) {
			new Thread(new MuzhiExtendDataTask(this, activity, extendInfo))
					.start();
		}
	}

	@Override
	public void setDebugMode(boolean isDebug) {
	}
}
