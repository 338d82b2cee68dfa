/*
 * Adapts the JD game SDK (JDGame) to the common ChannelSdk interface under channel code "jdkj".
 * init reads cpId, appId and appKey through PhoneInfoUtil and starts loadGame; login stamps
 * loginTime and calls JDGame.Login, whose success starts JdServerLoginTask on a new thread, and
 * JdMessageHandler then reports the outcome. createOrder, pay and submitExtendData do their work
 * only when userId is non-empty, so init and then a verified login must come first. userId and
 * loginTime are static, so every instance shares them.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Handler;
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

import com.jdkj.jdsdk.JDGame;

import org.json.JSONException;
import org.json.JSONObject;

public class JdGameSdkAdapter implements ChannelSdk {
	Activity activity;
	private final String channelCode = "jdkj";
	CommonSdkCallBack callBack;
	/**
	 * Set by login; JdExtendDataReportTask subtracts it from the current time to report how long
	 * ago login started.
	 */
	static long loginTime = 0;// 登陆时间
	String cpId = null;
	String appId = null;
	String appKey = null;
	/**
	 * Written by JdServerLoginTask from the server reply; while it is null or empty, orders,
	 * payments and reports are skipped.
	 */
	static String userId;
	String userName;
	/**
	 * JdMessageHandler calls the no-argument Handler constructor, so it binds to the Looper of the
	 * thread that builds this adapter, and login results are handled on that thread.
	 */
	Handler handler = new JdMessageHandler(this);// 处理服务器登陆验证结果

	/**
	 * 向服务器发送请求拿到userId
	 * @param cpId
	 * @param sid
	 * @param gameId
	 * @param appKey
	 */
	final void verifyLoginAsync(String cpId, String sid, String gameId, String appKey) {
		Thread thread = new Thread(new JdServerLoginTask(this, cpId, sid, gameId, appKey));
		thread.start();
	}

	/**
	 * 创建订单,成功时返回订单号
	 */
	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
		String orderId = null;
		Logger.log(userId);
		// Without a user the string "null" is returned; a reply that is empty, not JSON or lacks
		// order_id gives Java null instead.
		if (TextUtils.isEmpty(userId)) {
			orderId = "null";
		} else {
			chargeInfo.setUid(userId);
			String reply = SdkManager.getInstance(activity).createOrder(chargeInfo, "jdkj");
			JSONObject jsonObject;
			try {
				if (!TextUtils.isEmpty(reply)) {
					jsonObject = new JSONObject(reply);

					if (jsonObject.has("order_id")) {
						orderId = jsonObject.getString("order_id");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return orderId;
	}

	/**
	 * 调用支付方法
	 */
	@Override
	public void pay(final Activity activity, final CommonSdkChargeInfo chargeInfo) {
		this.activity = activity;
		// Without a user the method returns before JdPayCallback exists, so no pay result is
		// reported.
		if (userId == null || userId.equals("")) {
			return;
		}

		// The game name comes from the string resource named app_name in the app's own package.
		String appName = this.activity.getString(this.activity.getResources().getIdentifier("app_name", "string",
				this.activity.getPackageName()));

		JDGame.pay(cpId, appId, appKey, userId, userName, chargeInfo.getAmount() + "",
				chargeInfo.getRoleName(), appName, chargeInfo.getCallBackInfo(), this.activity,
				 new JdPayCallback(this));
	}

	/**
	 * 上报信息调用的方法
	 */
	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
		this.activity = activity;
		// 登陆成功后才上报
		if (!TextUtils.isEmpty(userId)) {

			Thread thread = new Thread(new JdExtendDataReportTask(this,extendData));
			thread.start();
		}
	}

	/**
	 * 初始化方法
	 */
	@Override
	public void init(Activity activity, CommonSdkInitInfo sdkInitInfo, CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;

		// 获得cpID
		cpId = PhoneInfoUtil.getCPIDByString(this.activity);

		// 获得APPId
		appId = PhoneInfoUtil.getAppIdSting(this.activity);

		// 获得APPKey
		appKey = PhoneInfoUtil.getAppkey(this.activity);

		// loadGame is started only when the parameters are there, so a failure callback is not
		// followed by the loading success callback.
		if (TextUtils.isEmpty(cpId) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
			this.callBack.initOnFinish("\u521d\u59cb\u5316\u5931\u8d25,\u83b7\u53d6\u53c2\u6570\u5931\u8d25", -1);
			return;
		}

		JDGame.loadGame(this.activity, new JdLoadingCallback(this));
	}

	/**
	 * 登陆方法
	 */
	@Override
	public void login(Activity activity, CommonSdkLoginInfo sdkLoginInfo) {
		this.activity = activity;
		// Stamped before the SDK login starts, so the time reported later counts from this call.
		loginTime = System.currentTimeMillis();
		// Uses the keys read by init; before init they are still null.
		JDGame.Login(cpId, appId, appKey, this.activity, new JdLoginCallback(this));
	}

	/**
	 * 不需要处理此方法
	 */
	@Override
	public void setDebugMode(boolean isDebug) {
	}

	/**
	 * 是否显示注销按钮 true 显示 ,false 不显示
	 */
	@Override
	public boolean openUserCenter(Activity activity) {
		return false;
	}

	/**
	 * 是否显示sdk账号 true 显示 ,false 不显示
	 */
	@Override
	public boolean isSwitchAccountSupported(Activity activity) {
		return false;
	}

	/**
	 * 登出方法
	 */
	@Override
	public boolean logoutAccount(Activity activity) {
		this.activity = activity;
		return false;
	}

	/**
	 * 当Activity调用OnResume或onPause方法时回调的方法
	 */
	@Override
	public void setFloatVisible(Activity activity, boolean visible) {
		this.activity = activity;
	}

	/**
	 * 退出游戏方法
	 */
	@Override
	public boolean exit(Activity activity) {
		return false;
	}

	/**
	 * 切换账号的方法
	 */
	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		// Switching runs the same login again, which also restamps loginTime.
		login(this.activity, loginInfo);
	}

	/**
	 * Activity销毁时调用
	 */
	@Override
	public void destroy(Activity activity) {
	}
}
