/*
 * Connects the common SDK interface to the channel's Matrix SDK, which opens ContainerActivity
 * with Intents built here, each carrying a function code and, except for the user center, the
 * orientation saved in init. init must run first, since it sets callBack and landscape. Login,
 * switch and exit answers go to callback objects made once per adapter; the token answer is parsed
 * in onTokenResponse, which stores tokenInfo, starts an AccessTokenTask and shows a progress
 * dialog. tokenInfo and userInfo are static package fields that createOrder, buildPayIntent,
 * openUserCenter and submitExtendData depend on. Payment answers are turned into the game's charge
 * result by onPayResult.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.SdkManager;
import cn.draritro.commonsdk.entry.CommonBackChargeInfo;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.entry.QihooUserInfo;
import cn.draritro.commonsdk.entry.TokenInfo;
import cn.draritro.commonsdk.util.CallbackDispatcher;
import cn.draritro.commonsdk.util.DialogUtil;
import cn.draritro.commonsdk.util.Logger;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 360SDK接入
 */
public class QihooSdkAdapter implements ChannelSdk {

	private final String channelName = "360";
	/**
	 * Static, so its value is shared by all adapter instances and the package's other classes;
	 * null until a token response with errno 0 has been parsed.
	 */
	static TokenInfo tokenInfo;
	/**
	 * Read by every Intent builder except the user-center one and set only in init, so a call
	 * before init sends false.
	 */
	private static boolean landscape;
	/**
	 * Never assigned in this class; createOrder, openUserCenter, buildPayIntent and
	 * submitExtendData read it.
	 */
	static QihooUserInfo userInfo;

	/**
	 * Each of these callbacks is created once per adapter and reused for every login, account
	 * switch and exit request.
	 */
	private IDispatcherCallback loginCallback = new LoginCallback(this);
	private IDispatcherCallback switchAccountCallback = new SwitchAccountCallback(
			this);
	private IDispatcherCallback logoutCallback = new LogoutCallback(this);

	/**
	 * The activity of the latest call; every Intent builder and the token step use it as their
	 * context.
	 */
	Activity activity;
	ProgressDialog progressDialog;
	AccessTokenTask accessTokenTask;
	CommonSdkCallBack callBack;

	static long loginStartTime = 0;

	// 构建用户中心Intent
	private Intent buildUserCenterIntent(String userId, String token) {
		// Unlike the other builders, this one sends no orientation flag, only the user id and
		// access token it is given.
		Bundle bundle = new Bundle();

		bundle.putString("access_token", token);
		bundle.putString("qihoo_user_id", userId);
		bundle.putInt("function_code", 2052);
		Intent it = new Intent(activity, ContainerActivity.class);
		it.putExtras(bundle);
		return it;
	}

	// 构建登录Intent
	private Intent buildLoginIntent() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", landscape);
		bundle.putBoolean("login_bg_transparent", true);
		bundle.putString("response_type", "code");
		bundle.putInt("function_code", 257);
		Intent it = new Intent(activity, ContainerActivity.class);
		it.putExtras(bundle);
		return it;
	}

	// 构建初始化Intent
	private Intent buildInitIntent() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", landscape);
		bundle.putInt("function_code", 2053);
		Intent it = new Intent(activity, ContainerActivity.class);
		it.putExtras(bundle);
		return it;
	}

	// 构建切换账户Intent
	private Intent buildSwitchAccountIntent() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", landscape);
		bundle.putBoolean("login_bg_transparent", true);
		bundle.putString("response_type", "code");
		bundle.putInt("function_code", 258);
		Intent it = new Intent(activity, ContainerActivity.class);
		it.putExtras(bundle);
		return it;
	}

	// 构建退出Intent
	private Intent buildLogoutIntent() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", landscape);
		bundle.putInt("function_code", 2050);
		Intent it = new Intent(activity, ContainerActivity.class);
		it.putExtras(bundle);
		return it;
	}

	// 构建支付Intent
	protected Intent buildPayIntent(CommonSdkChargeInfo chargeInfo) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", landscape);
		// Precondition: tokenInfo and userInfo must both be set by a completed login before pay is
		// called, since both are dereferenced here.
		bundle.putString("access_token", tokenInfo.getAccessToken());
		bundle.putString("qihoo_user_id", userInfo.getId());
		// Amount and rate go out as the decimal text of the charge info's values, with no unit
		// conversion.
		bundle.putString("amount", "" + chargeInfo.getAmount());
		bundle.putString("rate", "" + chargeInfo.getRate());
		bundle.putString("product_name", chargeInfo.getProductName());
		bundle.putString("product_id", chargeInfo.getProductId());
		bundle.putString("notify_uri",
				"http://netgame.example/platform_api/?channel=360&ac=notify");// 异步回调地址
		bundle.putString("app_name", PhoneInfoUtil.getAppName(activity));// 游戏名称
		bundle.putString("app_user_name", chargeInfo.getRoleName());
		bundle.putString("app_user_id", chargeInfo.getRoleId());
		bundle.putString("app_ext_1", chargeInfo.getCallBackInfo());
		bundle.putString("app_order_id", chargeInfo.getOrderId());
		Intent it = new Intent(activity, ContainerActivity.class);
		// The function code is put on the Intent directly here, while the other builders place it
		// in the bundle.
		it.putExtra("function_code", 1025);
		it.putExtras(bundle);
		return it;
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
	public void setFloatVisible(Activity act, boolean isShow) {
		this.activity = act;
	}

	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo, Activity act) {
		String orderId = null;
		JSONObject json;
		// Both static login fields must be set; otherwise no server order is requested and the
		// text "null" is returned.
		if (userInfo == null || tokenInfo == null) {// 没有登录不请求orderId
			orderId = "null";
			return orderId;
		}
		chargeInfo.setUid(userInfo.getId());
		// 生成订单号
		String result = SdkManager.getInstance(act).createOrder(chargeInfo, "360");
		try {
			// orderId stays null when the reply is empty, lacks order_id, or is not valid JSON.
			if (!TextUtils.isEmpty(result)) {
				json = new JSONObject(result);
				if (json.has("order_id")) {
					orderId = json.getString("order_id");
				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return orderId;
	}

	/**
	 * Login results go through CallbackDispatcher with the activity of the latest call and the
	 * callBack saved in init.
	 */
	protected void notifyLoginResult(int result) {
		CallbackDispatcher.notifyLoginResult(activity, callBack, result);
	}

	@Override
	public void pay(Activity act, CommonSdkChargeInfo chargeInfo) {
		activity = act;
		// Matrix opens the payment screen, and its answer goes to a new PayCallback made for this
		// adapter.
		Matrix.invokeActivity(act, buildPayIntent(chargeInfo), new PayCallback(
				this));

	}

	@Override
	public void submitExtendData(Activity act, CommonSdkExtendData extendData) {
		// Data is reported only once a user id is known; each accepted call starts a new thread
		// running QihooReportTask.
		if (userInfo == null || TextUtils.isEmpty(userInfo.getId())) {// 未登录不提交数据
			return;
		}

		new Thread(new QihooReportTask(this, act, extendData)).start();

	}

	@Override
	public void init(Activity act, CommonSdkInitInfo info,
			CommonSdkCallBack callBack) {
		this.activity = act;
		// Kept in a static field that every later Intent builder except the user-center one reads.
		landscape = info.isLandScape();

		this.callBack = callBack;
		Matrix.init(act);
		// 完成SDK的初始化
		Matrix.execute(act, buildInitIntent(), new InitCallback(this));
		// Success is reported right after the init request is handed to Matrix, without waiting
		// for InitCallback.
		callBack.initOnFinish("初始化成功", 0);
	}

	@Override
	public void login(Activity act, CommonSdkLoginInfo loginInfo) {
		activity = act;
		PhoneInfoUtil.isFirst = true;
		// The start time is stamped before the login screen opens; switchAccount stamps it too.
		loginStartTime = System.currentTimeMillis();
		Matrix.invokeActivity(act, buildLoginIntent(), loginCallback);
	}

	@Override
	public boolean openUserCenter(Activity act) {
		activity = act;
		// Needs a completed login: without userInfo and tokenInfo there is no user center.
		if (userInfo == null || tokenInfo == null) {
			return false;
		}
		Matrix.execute(act,
				buildUserCenterIntent(userInfo.getId(),
						tokenInfo.getAccessToken()), new UserCenterCallback(
						this));
		// True means the user center request was sent to Matrix, not that it finished.
		return true;
	}

	@Override
	public boolean exit(Activity act) {
		activity = act;
		// The exit screen's outcome reaches the game through logoutCallback, not through this
		// return value.
		Matrix.invokeActivity(act, buildLogoutIntent(), logoutCallback);
		return true;
	}

	@Override
	public void switchAccount(Activity act, CommonSdkLoginInfo loginInfo) {
		activity = act;
		loginStartTime = System.currentTimeMillis();
		// Account switching uses its own Intent and callback and resets loginStartTime like login,
		// but leaves isFirst unchanged.
		Matrix.invokeActivity(act, buildSwitchAccountIntent(),
				switchAccountCallback);
	}

	@Override
	public boolean logoutAccount(Activity act) {

		// Account logout is not offered here: false is returned, nothing else happens, and
		// activity is not updated.
		return false;
	}

	@Override
	public boolean isSwitchAccountSupported(Activity act) {
		activity = act;
		return false;
	}

	@Override
	public void destroy(Activity act) {
		// Only Matrix is torn down; the static tokenInfo, userInfo and landscape keep their
		// values.
		Matrix.destroy(act);
	}

	// 解析支付结果并回调
	public void onPayResult(String response) {
		// Expects JSON holding an integer error_code and an error_msg string; a missing error_msg
		// also ends in the catch block.
		try {
			JSONObject jsonResponse = new JSONObject(response);
			int errorCode = jsonResponse.getInt("error_code");
			jsonResponse.getString("error_msg");
			CommonBackChargeInfo chargeInfo = new CommonBackChargeInfo();
			// Codes 0 and -2 count as done (status 0) and 1 and -1 as not done (status -1); for
			// example error_code -2 sends status 0 with desc 充值流程完成, while any other code keeps
			// the values of the new CommonBackChargeInfo.
			switch (errorCode) {
			case -2:
				chargeInfo.statusCode = 0;
				chargeInfo.desc = "充值流程完成";
				break;
			case -1:
				chargeInfo.statusCode = -1;
				chargeInfo.desc = "充值流程未完成";
				break;
			case 0:
				chargeInfo.statusCode = 0;
				chargeInfo.desc = "充值流程完成";
				break;
			case 1:
				chargeInfo.statusCode = -1;
				chargeInfo.desc = "充值流程未完成";
				break;
			default:
				break;
			}
			// A JSON error, including a missing error_code, is reported as not done (-1).
			this.callBack.chargeOnFinish(chargeInfo.toString(), chargeInfo.statusCode);
		} catch (JSONException e) {
			e.printStackTrace();
			// The JSON error path reports through CallbackDispatcher rather than calling
			// chargeOnFinish directly.
			CallbackDispatcher.notifyPayResult(this.callBack, -1);
		}
	}

	protected void onTokenResponse(String response) {
		// The timestamp is recorded before parsing, so it is set even when the response is
		// rejected.
		CommonBackLoginInfo.getInstance().timestamp = ""
				+ System.currentTimeMillis();
		JSONObject jsonResponse;
		try {
			jsonResponse = new JSONObject(response);
			// A non-zero errno ends login with -1; a missing errno throws and ends the same way in
			// the catch block.
			if (jsonResponse.getInt("errno") != 0) {
				notifyLoginResult(-1);
			} else {
				// tokenInfo is replaced before the new task starts, and that task is given this
				// new access token.
				tokenInfo = TokenInfo.pareJson(jsonResponse.optString("data"));
				// Only one token task is kept: an earlier one is cancelled before the next is
				// created and started.
				if (accessTokenTask != null) {
					// 停止请求task
					accessTokenTask.cancel(true);
				}
				accessTokenTask = new AccessTokenTask(this, activity,
						tokenInfo.getAccessToken());
				accessTokenTask.execute();
				
				// The dialog is kept in progressDialog, and its cancel is handled by a
				// LoadingCancelListener made for this adapter.
				progressDialog = DialogUtil.showProgressDialog(activity, "登录验证",
						"正在请求应用服务器,请稍候……", new LoadingCancelListener(this));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Malformed JSON is reported to the game as a failed login with -1.
			notifyLoginResult(-1);
		}

	}

}
