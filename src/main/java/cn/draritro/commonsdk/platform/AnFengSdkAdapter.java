/*
 * Adapts the AnFeng SDK to the common ChannelSdk interface. init must run first: it stores the
 * callback, sets the CP info and registers AnFengCallbackAdapter, which records the uid in the
 * static userId when a login succeeds. createOrder and submitExtendData do nothing useful until
 * that uid exists. login and switchAccount stamp the static loginTimeMillis, which ExtendDataTask
 * turns into session seconds. pay builds an OrderInfo and hands it to the SDK, and the pay result
 * comes back through the callback adapter. Many methods overwrite activity, so callbacks use
 * whichever activity was passed most recently.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.SdkManager;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.Logger;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.anfeng.pay.AnFengCallback;
import com.anfeng.pay.AnFengPaySDK;
import com.anfeng.pay.entity.CPInfo;
import com.anfeng.pay.entity.OrderInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class AnFengSdkAdapter implements ChannelSdk {
	private final String channelName = "anfan";
	/**
	 * Read by AnFengCallbackAdapter when it reports login results, so it holds the activity from
	 * the latest call.
	 */
	Activity activity;
	/**
	 * Null until init runs, and every result the callback adapter reports goes through it.
	 */
	CommonSdkCallBack callBack;
	/**
	 * Built when the adapter is constructed, but it only receives events once init registers it
	 * with the SDK.
	 */
	private AnFengCallback anfanCallback = new AnFengCallbackAdapter(this);

	@Override
	public void setFloatVisible(Activity activity, boolean isCreate) {
		
	}

	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
		// Without a logged-in uid this returns the four-letter string "null", not a null
		// reference.
		if (TextUtils.isEmpty(userId)) {
			return "null";
		} else {
			chargeInfo.setUid(userId);
			// The server reply is expected to be JSON, so {"order_id":"A1"} yields "A1". A reply
			// without that key yields null.
			String reply = SdkManager.getInstance(activity).createOrder(chargeInfo, channelName);
			try {
				if (!TextUtils.isEmpty(reply)) {
					JSONObject json = new JSONObject(reply);
					String orderid = null;
					if (json.has("order_id")) {
						orderid = json.getString("order_id");
					}
					return orderid;
				} else {
					return null;
				}
			} catch (JSONException e) {
				// A reply that cannot be parsed falls through to the null return below.
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		this.activity = activity;
		startPay(activity, chargeInfo);
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
		if (!TextUtils.isEmpty(userId)) {
			// The report runs on its own thread, and it is skipped entirely while no login has
			// succeeded.
			new Thread(new ExtendDataTask(this, activity, extendData)).start();
		}
	}

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		try {
			CPInfo info = new CPInfo();
			// Appending "" turns the numeric app id into the string the CP info needs.
			info.setAppId(PhoneInfoUtil.getAppId(this.activity) + "");// 设置相应的APPId
			info.setAppKey(PhoneInfoUtil.getAppkey(this.activity));// 设置相应的AppKey
			info.setGameName(PhoneInfoUtil.getAppName(this.activity));// 设置对应的游戏名称
			AnFengPaySDK.getInstance().setCPInfo(info);
			// The callback is registered before success is reported, so a login started from
			// initOnFinish already has a receiver.
			AnFengPaySDK.getInstance().setCallback(anfanCallback);
			callBack.initOnFinish("初始化成功", 0);
		} catch (Exception e) {
			// Any exception while building or setting the CP info reports failure code -1 instead
			// of propagating.
			callBack.initOnFinish("初始化失败", -1);
		}
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		// Restarts the clock that ExtendDataTask uses to compute elapsed seconds.
		loginTimeMillis = System.currentTimeMillis();
		PhoneInfoUtil.isFirst = true;
		AnFengPaySDK.getInstance().anfanLogin(activity);
	}

	@Override
	public void setDebugMode(boolean enable) {
		if (enable) {
			// Logger.debug is a global flag, so this affects logging across the whole SDK layer.
			Logger.debug = true;
		} else {
			Logger.debug = false;
		}
	}

	@Override
	public boolean openUserCenter(Activity activity) {
		this.activity = activity;
		return false;
	}

	/**
	 * Both fields are static, so they are shared with ExtendDataTask and AnFengCallbackAdapter and
	 * outlive any single adapter instance.
	 */
	static long loginTimeMillis = 0;
	static String userId;

	protected void startPay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		// Scaled in fen first, so an amount of 650 at rate 10 gives 65.
		int money = chargeInfo.getAmount() * chargeInfo.getRate() / 100;
		// Truncation applies, so 655 at rate 10 also gives 65, because 6550 / 100 is 65.
		String productName = chargeInfo.getProductName();
		// The display name is prefixed with the scaled amount, e.g. 600 at rate 10 with "Gold"
		// gives "60Gold".
		productName = money+productName;
		// The price string is yuan with two decimals, so 650 becomes "6.50". The product name
		// passed here is the unprefixed one.
		OrderInfo orderInfo = new OrderInfo(chargeInfo.getOrderId(), String.format("%d.%02d", chargeInfo.getAmount() / 100, chargeInfo.getAmount() % 100), chargeInfo.getProductName(), productName);
		// The last argument is the server notify address that the SDK passes on for this order.
		AnFengPaySDK.getInstance().anFanPay(activity, orderInfo, "http://netgame.sdkhost.example/platform_api/?channel=anfan&ac=notify");
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		// Unlike login, this does not set PhoneInfoUtil.isFirst.
		loginTimeMillis = System.currentTimeMillis();
		AnFengPaySDK.getInstance().changeUser(activity);
	}

	@Override
	public boolean isSwitchAccountSupported(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean logoutAccount(Activity activity) {
		// Returns false without asking the SDK to log out; logout only arrives through
		// onLogoutCallback.
		return false;
	}

	@Override
	public boolean exit(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void destroy(Activity activity) {
		// Destroy asks the SDK to log out the user.
		AnFengPaySDK.getInstance().anfanLogout(activity);
	}
}
