/*
 * Adapts Tencent MSDK login for QQ and WeChat, Unipay payment and MTA statistics to the ChannelSdk
 * interface. init must run first: it sets the static currentActivity, the callback, the yaowanqq
 * mode and pay callback, and builds userInfo and payApi. login shows a LoginDialog whose buttons
 * start MSDK login, and TencentLoginObserver fills the static userInfo and loginPlatform that
 * createOrder, pay and submitExtendData read. Payment results flow through UnipayCallback into
 * PayResultHandler and a server report.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.draritro.commonsdk.CommonSdkManger;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.SdkManager;
import cn.draritro.commonsdk.entry.CommonSdkChanleId;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.entry.QQuserInfo;
import cn.draritro.commonsdk.util.CallbackDispatcher;
import cn.draritro.commonsdk.util.LoginDialog;
import cn.draritro.commonsdk.util.Logger;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.tencent.msdk.WeGame;
import com.tencent.msdk.api.MsdkBaseInfo;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.consts.EPlatform;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatReportStrategy;
import com.tencent.stat.StatService;
import com.tencent.unipay.plugsdk.IUnipayServiceCallBackPro;
import com.tencent.unipay.plugsdk.UnipayPlugAPI;
import com.tencent.unipay.request.UnipayGameRequest;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class TencentSdkAdapter implements ChannelSdk {
	CommonSdkCallBack callBack;
	String envType = "online";

	@Override
	public void setFloatVisible(Activity activity, boolean isCreate) {
		// Showing the float forwards to the resume hooks, and hiding it forwards to the pause
		// hooks.
		if (isCreate) {
			onResume();
		} else {
			onPause();
		}
	}

	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
		String orderId = null;
		// Without a login this returns the string "null". An empty, unparsable or order_id-less
		// reply returns null.
		if (userInfo == null || TextUtils.isEmpty(userInfo.openid)) {
			Logger.log("订单号为空");
			orderId = "null";
		} else {
			chargeInfo.setUid(userInfo.openid);
			// The channel name depends on the yaowanqq mode chosen in init.
			String reply = SdkManager.getInstance(activity).createOrder(chargeInfo, yaowanqq ? "yaowanqq" : "chmsdk");
			Logger.log("jsonuser===" + reply);
			try {
				if (TextUtils.isEmpty(reply)) {
					Logger.log("kong");
				} else {
					JSONObject json = new JSONObject(reply);
					if (json.has("order_id")) {
						orderId = json.getString("order_id");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return orderId;
	}

	/**
	 * Used by TencentLoginObserver to report failed or cancelled logins.
	 */
	void finishLogin(int code) {
		CallbackDispatcher.notifyLoginResult(currentActivity, callBack, code);
	}

	/**
	 * Created once in init, and only when the MSDK configuration is present.
	 */
	private UnipayPlugAPI payApi = null;
	/**
	 * Static and set only by init. The static lifecycle hooks, the observer, UnipayCallback and
	 * the report tasks all read it.
	 */
	static Activity currentActivity;
	/**
	 * orderId and rate are kept so UnipayCallback can attach the order and divide the saved value
	 * back into an amount.
	 */
	String orderId;
	int rate;

	public static void onResume() {
		// The lifecycle hooks do nothing until init has stored an activity.
		if (currentActivity != null) {
			StatService.onResume(currentActivity);
			WGPlatform.onResume();
		}
	}

	public static void onPause() {
		if (currentActivity != null) {
			StatService.onPause(currentActivity);
			WGPlatform.onPause();
		}
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		rate = chargeInfo.getRate();
		orderId = chargeInfo.getOrderId();
		/******** 获取MSDK支持传入的图标 ********/
		Bitmap icon = BitmapFactory.decodeResource(activity.getResources(), activity.getResources().getIdentifier("pay_icon", "drawable", activity.getPackageName()));
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		icon.compress(Bitmap.CompressFormat.PNG, 100, baos);// 质量压缩到100
		byte[] resData = baos.toByteArray();
		/******** 构造支付请求对象 ********/
		UnipayGameRequest unipayRequest = new UnipayGameRequest();
		unipayRequest.offerId = String.valueOf(PhoneInfoUtil.getAppId(activity));
		unipayRequest.openId = userInfo.uid;
		unipayRequest.openKey = userInfo.payToken;
		// The session fields depend on the platform used at login. Any other platform leaves them
		// unset.
		if (loginPlatform == WeGame.QQPLATID) {
			unipayRequest.sessionId = "openid";
			unipayRequest.sessionType = "kp_actoken";
		} else if (loginPlatform == WeGame.WXPLATID) {
			unipayRequest.sessionId = "hy_gameid";
			unipayRequest.sessionType = "wc_actoken";
		}
		unipayRequest.zoneId = PhoneInfoUtil.getSerVerId(activity);
		unipayRequest.pf = userInfo.pf;
		unipayRequest.pfKey = userInfo.pkey;
		unipayRequest.acctType = "common";
		// The amount is truncated to whole yuan before the rate is applied, so 650 at rate 10
		// gives "60".
		unipayRequest.saveValue = (chargeInfo.getAmount() / 100 * chargeInfo.getRate()) + "";
		// Amounts below 100, such as 50, leave saveValue at "0" and let the user edit the
		// quantity.
		if (chargeInfo.getAmount() / 100 < 1) {
			unipayRequest.isCanChange = true;// 是否可编辑
		} else {
			unipayRequest.isCanChange = false;
		}
		unipayRequest.resData = resData;
		unipayRequest.resId = activity.getResources().getIdentifier("pay_icon", "drawable", activity.getPackageName());
		// The result comes back through payCallback, which is the Yaowan variant when yaowanqq is
		// set.
		payApi.LaunchPay(unipayRequest, payCallback);
	}

	/**
	 * Stays -100 until the first Unipay callback overwrites it.
	 */
	int payResultCode = -100;

	Handler handler = new PayResultHandler(this);

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
		if (userInfo != null && !TextUtils.isEmpty(userInfo.openid)) {
			// The report task is chosen by mode, and it runs only after a login has stored an
			// openid.
			new Thread(yaowanqq ? new YaowanReportTask(this, activity, extendData) : new TencentReportTask(this, activity, extendData)).start();
		}

	}

	/**
	 * Indices 0 to 3 hold the QQ app id and key, then the WeChat app id and key.
	 */
	private String[] gameData;
	/**
	 * Channel 33 (YAOWAN_TENGXUN) creates its orders and reports its pay results and role data as "yaowanqq".
	 */
	boolean yaowanqq;

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		currentActivity = activity;
		this.callBack = callBack;
		// The mode is decided anew on each init from the platform channel id.
		yaowanqq = CommonSdkManger.getInstance().getPlatformChanleId(activity) == CommonSdkChanleId.YAOWAN_TENGXUN;
		if (yaowanqq) {
			payCallback = new YaowanUnipayCallback(this);
		}
		gameData = PhoneInfoUtil.getQQGameData(activity);
		// Both the game data and a non-zero app id are required. Otherwise init reports -1 and
		// leaves userInfo as it was.
		if (gameData != null && PhoneInfoUtil.getAppId(activity) != 0) {
			// A fresh userInfo discards any earlier login's tokens.
			userInfo = new QQuserInfo();
			MsdkBaseInfo info = new MsdkBaseInfo();
			info.qqAppId = gameData[0];
			info.qqAppKey = gameData[1];
			info.wxAppId = gameData[2];
			info.wxAppKey = gameData[3];
			info.offerId = String.valueOf(PhoneInfoUtil.getAppId(activity));
			WGPlatform.Initialized(activity, info);

			// 接收doWakeup消息
			WGPlatform.handleCallback(activity.getIntent());

			// Only the first successful init creates payApi. Later inits keep its environment, and
			// envType keeps the first value too, which UnipayCallback sends as "type".
			if (payApi == null) {
				payApi = new UnipayPlugAPI(activity);
				payApi.setOfferId(info.offerId);
				payApi.setLogEnable(true);
				if (initInfo.isDebug() || PhoneInfoUtil.isDebug(currentActivity)) {
					envType = "test";
					payApi.setEnv("test");
				} else {
					envType = "online";
					payApi.setEnv("release");
				}
			}

			// The observer is registered before success is reported, so a login started from the
			// callback is heard.
			WGPlatform.WGSetObserver(new TencentLoginObserver(this));

			callBack.initOnFinish("初始化成功", 0);
			// Statistics are set up after success is reported, and an MTA start failure is only
			// logged.
			configStatistics(initInfo.isDebug());
			String appKey = info.qqAppKey;
			StatConfig.setAppKey(currentActivity, appKey);
			try {
				StatService.startStatService(currentActivity, appKey, "2.0.0");
				Log.i("commonsdk", "MTA start success.");
			} catch (Exception e) {
				Log.e("commonsdk", "MTA start failed.");
			}
		} else {
			callBack.initOnFinish("初始化失败 缺少参数", -1);
		}

	}

	/**
	 * Holds ePlatform_None until TencentLoginObserver records the platform of a successful login.
	 */
	static int loginPlatform = EPlatform.ePlatform_None.val();

	private LoginDialog loginDialog;

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		// A new dialog is built only when none is showing, so repeated calls do not stack dialogs.
		if (loginDialog == null || !loginDialog.isShowing()) {
			loginDialog = new LoginDialog(activity);
			loginDialog.setOnCancelListener(new LoginCancelListener(this));
			loginDialog.setQqLoginListener(new QqLoginClickListener(this, loginDialog));
			loginDialog.setWxLoginListener(new WxLoginClickListener(this, loginDialog));
			loginDialog.show();
		}
	}

	/**
	 * The default pay callback, which init replaces in yaowanqq mode.
	 */
	IUnipayServiceCallBackPro.Stub payCallback = new UnipayCallback(this);

	@Override
	public void setDebugMode(boolean enable) {

	}

	@Override
	public boolean openUserCenter(Activity activity) {
		return false;
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		// Switching accounts reopens the same login dialog.
		login(activity, loginInfo);
	}

	@Override
	public boolean isSwitchAccountSupported(Activity activity) {
		return false;
	}

	@Override
	public boolean exit(Activity activity) {
		return false;
	}

	private void configStatistics(boolean isDebug) {
		// In debug mode MTA logs verbosely and leaves exceptions alone. Otherwise it captures
		// exceptions automatically and sends on app launch.
		if (isDebug) {
			StatConfig.setDebugEnable(true);
			StatConfig.setAutoExceptionCaught(false);
		} else {
			StatConfig.setDebugEnable(false);
			StatConfig.setAutoExceptionCaught(true);
			StatConfig.setStatSendStrategy(StatReportStrategy.APP_LAUNCH);
		}
	}

	// 注销用户
	@Override
	public void destroy(Activity activity) {
		try {
			// Ends the event that a successful login began. Any exception here is caught, so MSDK
			// is still destroyed.
			StatService.trackCustomEndEvent(currentActivity, "userlogin", new String[] { userInfo.uid });
		} catch (Exception e) {
			e.printStackTrace();
		}
		onDestroy(activity);
	}
	
	@Override
	public boolean logoutAccount(Activity activity) {
		// Logs out of MSDK and reports code 0, but leaves userInfo and loginPlatform unchanged.
		WGPlatform.WGLogout();
		callBack.logoutOnFinish("登出成功", 0);
		return true;
	}

	public static void onDestroy(Activity activity) {
		WGPlatform.onDestory(activity);
	}

	public static void handleCallback(Intent intent) {
		// Lets the host pass later intents to MSDK, in the same way init passes the launching one.
		WGPlatform.handleCallback(intent);
	}

	/**
	 * Null until an init with valid configuration creates it, then filled by TencentLoginObserver.
	 */
	static QQuserInfo userInfo;
}
