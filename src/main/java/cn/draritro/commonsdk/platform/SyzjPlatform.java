/*
 * Adapts the Syzj PaySdk to the common ChannelSdk interface. init starts PaySdk and reports
 * success at once without waiting for a result. login and switchAccount both call PaySdk login
 * with listeners that write the static userId. loginTime is stamped when either one starts and
 * again when a switch succeeds, and SyzjExtendDataTask sends the seconds since that time.
 * createOrder needs userId, and doPay builds a PaySdk OrderInfo from the charge and the SDK's own
 * info.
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
import cn.draritro.commonsdk.util.CallbackDispatcher;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.sjwyx.app.paysdk.domain.OrderInfo;
import com.sjwyx.app.paysdk.util.PaySdk;

import org.json.JSONException;
import org.json.JSONObject;

public class SyzjPlatform implements ChannelSdk {

	/**
	 * Set only in init; the listeners and notifyLoginFailed report through it.
	 */
	CommonSdkCallBack callBack;
	Activity activity;
	/**
	 * Written by both login listeners; an empty or null value makes createOrder return "null".
	 */
	static String userId;
	static long loginTime = 0;

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo,
			CommonSdkCallBack callback) {
		this.activity = activity;
		this.callBack = callback;
		PaySdk.getInstance(this.activity).init();
		// Success is reported straight after PaySdk init, with no failure path.
		callback.initOnFinish("初始化成功", 0);
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		loginTime = System.currentTimeMillis();

		PhoneInfoUtil.isFirst = true;
		loginTime = System.currentTimeMillis();
		PaySdk.getInstance(this.activity).login(new SyzjLoginListener(this));
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		this.activity = activity;
		doPay(this.activity, chargeInfo);
	}

	protected void doPay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		// The cp id, game id, channel id and edition come from PaySdk's SDK info and are read
		// fresh on each pay.
		long cpId = PaySdk.getInstance(activity).getSdkInfo().getCpid();
		long gameId = PaySdk.getInstance(activity).getSdkInfo().getGameid();
		int chanelId = PaySdk.getInstance(activity).getSdkInfo().getChannelid();
		String editionId = PaySdk.getInstance(activity).getSdkInfo()
				.getGameedition();
		OrderInfo orderInfo = new OrderInfo();
		orderInfo.setCpId(cpId);
		// The app key from PhoneInfoUtil is sent as the cp secret key.
		orderInfo.setCpSecretKey(PhoneInfoUtil.getAppkey(activity));
		orderInfo.setServerId(chargeInfo.getServerId());
		orderInfo.setRoleId(chargeInfo.getRoleId());
		orderInfo
				.setNotifyUrl("http://netgame.gamesdk.example/platform_api/?channel=syzj&ac=notify");
		// The charge's callback info travels as the cp ext info.
		orderInfo.setCpExtInfo(chargeInfo.getCallBackInfo());
		orderInfo.setGameId(gameId);
		orderInfo.setChannelId(chanelId);
		orderInfo.setGameEdition(editionId);
		// 是否接受定额充值: the top-up is in whole yuan, so only a whole-yuan amount is fixed.
		if (chargeInfo.getAmount() >= 100 && chargeInfo.getAmount() % 100 == 0) {
			// Example: 600 sets the quota and a top-up of 6, while 650 or 50 leave both unset.
			orderInfo.setQuota(true);
			// 充值的实际金额单位元
			orderInfo.setTopupMoney(chargeInfo.getAmount() / 100);
		}

		// The result arrives in SyzjPayListener.
		PaySdk.getInstance(activity).pay(orderInfo,
				new SyzjPayListener(this));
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
	public boolean logoutAccount(Activity activity) {
		return false;
	}

	@Override
	public boolean isSwitchAccountSupported(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void switchAccount(Activity activity,
			CommonSdkLoginInfo prevLoginInfo) {
		this.activity = activity;
		// Stamped at the start; SyzjLoginTimedListener stamps it again on success.
		SyzjPlatform.loginTime = System.currentTimeMillis();
		PaySdk.getInstance(this.activity).login(
				new SyzjLoginTimedListener(this));
	}

	@Override
	public void destroy(Activity activity) {
		PaySdk.getInstance(activity).destroy();
	}

	@Override
	public void setDebugMode(boolean isDebug) {

	}

	@Override
	public void setFloatVisible(Activity activity, boolean isShow) {
		if (isShow) {
			// Showing the float maps to PaySdk resume, and hiding it maps to pause.
			PaySdk.getInstance(activity).resume();
		} else {
			PaySdk.getInstance(activity).pause();
		}

	}

	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
		String order_id = null;
		// Without a user, no server order is made and the text "null" is returned. An empty,
		// order_id-less or unparsable response returns a Java null.
		if (TextUtils.isEmpty(SyzjPlatform.userId)) {
			order_id = "null";
		} else {
			chargeInfo.setUid(SyzjPlatform.userId);
			String objStr = SdkManager.getInstance(activity).createOrder(
					chargeInfo, "syzj");
			if (!TextUtils.isEmpty(objStr)) {
				try {
					JSONObject obj = new JSONObject(objStr);
					if (obj.has("order_id")) {
						order_id = obj.getString("order_id");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return order_id;
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData extData) {
		// Each call starts a new thread, even before any login.
		Thread thread = new Thread(new SyzjExtendDataTask(this, activity,
				extData));
		thread.start();
	}

	/**
	 * Shared by both login listeners; reports -1 against the last activity recorded here.
	 */
	void notifyLoginFailed() {
		CallbackDispatcher.notifyLoginResult(activity, callBack, -1);
	}

}
