/*
 * Adapts the Toutiao SsGameApi to ChannelSdk. init reads the app id and key pair from app
 * metadata, and login, logout and pay go through SsGameApi with the TouTiao callback classes.
 * TouTiaoLoginCallback sets the static userId, which createOrder and submitExtendData need.
 * switchAccount chains logout and login, and forwardActivityResult passes activity results into
 * the SDK.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.content.Intent;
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

import com.ss.android.game.sdk.SsGameApi;
import com.ss.android.sdk.pay.PayRequestData;

import org.json.JSONException;
import org.json.JSONObject;

public class TouTiaoAdapter implements ChannelSdk {
	Activity activity;
	CommonSdkCallBack callBack;
	String userIdText;
	static String userId;
	/**
	 * Set when a login starts, so that TouTiaoExtendDataTask can report whole seconds since then.
	 */
	static long loginTime = 0;
	private final String channel = "jrtt";
	private String appId = "";
	private String publicKey = "";
	private String privateKey = "";

	@Override
	public void destroy(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo,
					 CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		// 读取配置
		appId = PhoneInfoUtil.getAppIdSting(activity);
		publicKey = PhoneInfoUtil.getGamePublicKey(activity);
		privateKey = PhoneInfoUtil.getGamePrivateKey(activity);
		SsGameApi.init(activity, appId, publicKey, privateKey);
		// Reported as a success once SsGameApi.init returns.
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
		// The logout result goes to a callback that ignores it. The return value is always false,
		// whatever happens.
		SsGameApi.tryLogout(new TouTiaoLogoutCallback(this), true);
		return false;
	}

	@Override
	public boolean exit(Activity activity) {
		// The only method here that does not record the activity.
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
		// The logout happens before the fresh login, through the side effect of logoutAccount.
		logoutAccount(activity);
		login(activity, switchAccountInfo);
	}

	@Override
	public void setFloatVisible(Activity activity, boolean isShow) {
		this.activity = activity;
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo info) {
		this.activity = activity;
		String orderId = info.getOrderId();
		int price = info.getAmount();
		String productName = info.getProductName();
		// Amount passed unchanged, with no division by 100.
		PayRequestData payRequestData = new PayRequestData(orderId, productName,
				price);
		SsGameApi.tryPay(activity, payRequestData, new TouTiaoPayCallback(this));
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		loginTime = System.currentTimeMillis();
		SsGameApi.tryLogin(activity, 2,
				new TouTiaoLoginCallback(this));
	}

	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo,
							  Activity activity) {
		// Returns "null" as text when no user has logged in. It returns null on an empty reply,
		// invalid JSON or a missing order_id.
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
		// Runs TouTiaoExtendDataTask on a new thread once a user id exists.
		if (!TextUtils.isEmpty(userId)) {
			new Thread(new TouTiaoExtendDataTask(this, activity, extendInfo)).start();
		}
	}

	@Override
	public void setDebugMode(boolean isDebug) {
	}

	/**
	 * Static, so the host activity can pass its activity results to SsGameApi without holding an
	 * adapter.
	 */
	public static void forwardActivityResult(int requestCode, int resultCode,
											 Intent data) {
		SsGameApi.onActivityResult(requestCode, resultCode, data);
	}
}
