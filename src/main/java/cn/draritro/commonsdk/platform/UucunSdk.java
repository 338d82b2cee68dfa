/*
 * Adapts the Uucun channel to the ChannelSdk interface. init reads the channel keys and sends an
 * activation with keys[0]. login opens the passport UI and hands the result to UucunLoginCallback,
 * which fills the static uid and this instance's nickName and payUserId. createOrder and
 * submitExtendData stop early until uid is set, and doPay reads keys[0] and keys[1], so init must
 * have stored them first. Pay results come back through UucunPayCallback, and extend data is sent
 * on a new thread by UucunExtendTask.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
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

import com.blocks.thirdpay.AppConnect;
import com.blocks.thirdpay.FeeCallBack;
import com.loft.thirdsdk.action.UUCUNAction;
import com.uucun.android.passport.openApi.SdkOpenApi;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class UucunSdk implements ChannelSdk {
	private final String channelName = "uucun";// 渠道名称
	Activity activity;
	CommonSdkCallBack callBack;// 回调函数
	/**
	 * Static, so the login callbacks and UucunExtendTask read it without an instance. Null or
	 * empty means not logged in.
	 */
	static String uid;// 用户id
	/**
	 * UucunExtendTask sends the whole seconds since this value, e.g. 90500 ms gives "90".
	 */
	static long loginTime = 0;// 登陆时间
	String nickName;// 友酷昵称
	/**
	 * Filled by init. Index 0 is used for activation and pay, and index 1 only for
	 * UUCUNAction.initAction.
	 */
	private String[] keys;// 渠道分配的key
	// 本地登录的uid
	String payUserId = "";

	public static void initApplication(Application application) {
		SdkOpenApi.initSdk(application);

	}

	public static void initContext(Context context) {

	}

	/**
	 * 获取uucun的支付回调
	 */
	private FeeCallBack createFeeCallBack() {
		return new UucunPayCallback(this);
	}

	/**
	 * 创建订单号，向服务器请求后返回订单号
	 */
	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
		// Returns the literal string "null" when nobody is logged in. A real null comes back when
		// the server reply is empty, is not JSON, or has no order_id.
		if (TextUtils.isEmpty(UucunSdk.uid)) {
			return "null";// 没登陆的话，返回"null"
		}
		chargeInfo.setUid(UucunSdk.uid);
		String orderId = null;
		Logger.log("充值json" + UucunSdk.uid);
		String result = SdkManager.getInstance(activity).createOrder(chargeInfo, channelName);
		Logger.log("充值json" + result);
		if (!TextUtils.isEmpty(result)) {
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(result);
				if (jsonObject.has("order_id")) {
					orderId = jsonObject.getString("order_id");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return orderId;
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		// 记录activity,方便后面使用
		this.activity = activity;

		doPay(activity, chargeInfo);
	}

	@Override
	public void submitExtendData(Activity activity,
			CommonSdkExtendData extendData) {
		// 如果没登陆就不提交数据
		if (TextUtils.isEmpty(UucunSdk.uid)) {
			return;
		}
		// A new thread is started for each call. The task reads the static uid and loginTime.
		new Thread(new UucunExtendTask(this, activity, extendData)).start();

	}

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo,
			CommonSdkCallBack callBack) {
		// 记录activity,方便后面使用
		this.activity = activity;
		this.callBack = callBack;
		keys = PhoneInfoUtil.getUUCunKey(activity);
		// Without keys, the SDK is not started and no activation is sent; only the -1 callback
		// runs.
		if (keys == null) {
			callBack.initOnFinish("参数为空", -1);

		} else {
			SdkOpenApi.sdkStart();
			AppConnect.getInstance(this.activity).sendActivation(keys[0]);
			callBack.initOnFinish("初始化成功", 0);
		}
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		// 记录activity,方便后面使用
		this.activity = activity;
		// The login start time is recorded here. The role-data timer is measured from it.
		UucunSdk.loginTime = System.currentTimeMillis();
		PhoneInfoUtil.isFirst = true;
		// The callback keeps this login's activity for its success notice, while its failure
		// branch uses sdk.activity, which a later call may have replaced.
		SdkOpenApi.openPassportSdk(this.activity, new UucunLoginCallback(this,
				activity));
	}

	/**
	 * 悬浮图标显示
	 */
	@Override
	public void setFloatVisible(Activity activity, boolean visible) {
		// 记录activity,方便后面使用
		this.activity = activity;
		Logger.log("图标显示");
		// Showing only restores the float state when logged in. Before login nothing is shown
		// here, since UucunLoginCallback shows the button first.
		if (visible) {
			Logger.log("图标显示2");
			if (SdkOpenApi.isLogined()) {
				Logger.log("图标显示3");
				SdkOpenApi.restoreFloatState();
			}
		} else {
			Logger.log("图标显示4");
			SdkOpenApi.hideFloatButton(false);
		}
	}

	@Override
	public void setDebugMode(boolean isDebug) {
		if (isDebug) {
			Logger.debug = true;
		} else {
			Logger.debug = false;
		}
	}

	@Override
	public boolean exit(Activity activity) {
		// 记录activity,方便后面使用
		this.activity = activity;
		return false;

	}

	@Override
	public boolean openUserCenter(Activity activity) {
		// 记录activity,方便后面使用
		this.activity = activity;
		return false;
	}

	/**
	 * 发起支付
	 */
	protected void doPay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		// Needs keys from init with at least two entries.
		UUCUNAction.initAction(activity, keys[0], keys[1]);
		String orderId = chargeInfo.getOrderId();
		String amount = chargeInfo.getAmount() + "";
		// rate becomes a string here and is turned back into an Integer for the pay call.
		String rate = chargeInfo.getRate() + "";
		String goodName = chargeInfo.getProductName(); // 商品名称
		String gamesName = PhoneInfoUtil.getAppName(activity);// 游戏名称

		// The date sent is the payment time.
		String gameDate = new SimpleDateFormat("yyyyMMddHHmmss")
				.format(new Date());
		Logger.log("--时间--" + gameDate);

		// payUserId and uid, both set from uuptid at login, are the last two arguments.
		AppConnect.getInstance(activity).pay(orderId, keys[0], "YOUR_CHANNEL_CODE",
				amount, "http://netgame.example/platform_api/uucun_notify.php",
				null, Integer.valueOf(rate), goodName, gamesName,
				Integer.valueOf("1"), "10002", gameDate,null,
				createFeeCallBack(), payUserId, uid);
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		// 记录activity,方便后面使用
		this.activity = activity;
		// Switching account just opens the passport login again, which also resets loginTime and
		// isFirst.
		login(activity, loginInfo);
	}

	@Override
	public boolean isSwitchAccountSupported(Activity activity) {
		// 记录activity,方便后面使用
		this.activity = activity;
		return false;
	}

	@Override
	public boolean logoutAccount(Activity activity) {
		return false;
	}

	@Override
	public void destroy(Activity activity) {

	}

}
