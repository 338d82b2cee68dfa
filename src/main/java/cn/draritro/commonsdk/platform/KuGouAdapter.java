/*
 * Adapts the KuGou game platform to the ChannelSdk interface. init builds an OnlineConfig from app
 * metadata and registers KuGouEventListener and KuGouParamsProvider. Login results then arrive
 * asynchronously in that listener, which fills currentUser and the static userId. pay loads role
 * and order data into the params provider before opening the recharge center, and createOrder and
 * submitExtendData do nothing useful until a login has set userId. The optional operations such as
 * logout, exit and the user center only record the activity and return false.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.SdkManager;
import cn.draritro.commonsdk.entry.CommonBackChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.CallbackDispatcher;
import cn.draritro.commonsdk.util.Logger;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.kugou.game.sdk.api.common.User;
import com.kugou.game.sdk.api.online.KGPlatform;
import com.kugou.game.sdk.api.online.OnlineConfig;
import com.kugou.game.sdk.ui.widget.ToolBar;

import org.json.JSONException;
import org.json.JSONObject;

public class KuGouAdapter implements ChannelSdk {
	Activity activity;
	CommonSdkCallBack callBack;
	User currentUser;
	/**
	 * Static, so KuGouExtendDataTask reads it without an adapter instance. It stays empty until
	 * the event listener stores the platform user name on login.
	 */
	static String userId = "";
	/**
	 * Set when login starts. The extend-data task subtracts it from the current time to report
	 * whole seconds since login.
	 */
	static long loginTime = 0;
	private CommonSdkLoginInfo loginInfo;
	private ToolBar toolBar;
	private final String channel = "kugou";
	/**
	 * Created in init and filled by pay. Before init it is null and pay skips filling it.
	 */
	private KuGouParamsProvider paramsProvider = null;

	@Override
	public void destroy(Activity activity) {
		this.activity = activity;
		// currentUser is set only by a login event; before any login the exit asks with no name.
		String userName = currentUser == null ? "" : currentUser.getNickName();
		KGPlatform.exitGame(activity, userName, 1, new KuGouExitListener(this));
	}

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo,
					 CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		OnlineConfig config = new OnlineConfig();
		long appId = PhoneInfoUtil.getAppId(activity);
		String appkey = PhoneInfoUtil.getAppkey(activity);
		String[] chargeKeyIds = PhoneInfoUtil.getChargeKeyId2(activity);
		// The charge-key metadata must have at least three entries, the first two numeric. A
		// non-numeric entry throws NumberFormatException out of init before initOnFinish is
		// called.
		int merchantId = Integer.parseInt(chargeKeyIds[0]);
		int gameId = Integer.parseInt(chargeKeyIds[1]);
		String code = chargeKeyIds[2];
		config.setMerchantId(merchantId);
		config.setAppId(appId);
		config.setAppKey(appkey);
		config.setGameId(gameId);
		config.setNeedRestartWhenAccountChanged(false);
		config.setCode(code);
		// Landscape games pass orientation 0, all others 1.
		if (initInfo.isLandScape()) {
			config.setActivityOrientation(0);
		} else {
			config.setActivityOrientation(1);
		}

		KuGouEventListener kuGouEventListener = new KuGouEventListener(this, activity);
		paramsProvider = new KuGouParamsProvider(this);
		KGPlatform.init(activity, config, kuGouEventListener, paramsProvider);
		// Success is reported as soon as KGPlatform.init returns. No result from the platform is
		// awaited.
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
		// Switching reuses the normal login flow, which also resets loginTime.
		login(activity, switchAccountInfo);
	}

	@Override
	public void setFloatVisible(Activity activity, boolean isShow) {
		this.activity = activity;
	}

	void notifyLoginFailed() {
		CallbackDispatcher.notifyLoginResult(activity, callBack, -1);
	}

	/**
	 * Called by the event listener after a successful login. The bar is shown with its custom view
	 * hidden.
	 */
	final void showToolBar() {
		toolBar = new ToolBar(activity, 2);
		toolBar.show();
		toolBar.setCustomViewVisibility(View.GONE);
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		this.activity = activity;
		// A null or empty server id, role name or order id ends pay with only a log line, and the
		// recharge center is not opened.
		if (chargeInfo.getServerId() == null ||
				"".equals(chargeInfo.getServerId()) ||
				chargeInfo.getRoleName() == null ||
				"".equals(chargeInfo.getRoleName()) ||
				chargeInfo.getOrderId() == null ||
				"".equals(chargeInfo.getOrderId())) {
			Logger.log("charge 充值参数错误");
			return;
		}
		// The provider must hold these values before the recharge center opens, because the
		// platform reads the order id, role and server from it.
		if (paramsProvider != null) {
			paramsProvider.setParams(chargeInfo.getServerId(),
					chargeInfo.getRoleName(),
					chargeInfo.getOrderId(),
					chargeInfo.getCallBackInfo());
		}
		Logger.log("chargeInfo.amount = " + chargeInfo.getAmount());
		// Integer division by 100 picks the call. An amount of 650 opens the center with 6, while
		// 99 gives 0 and opens it with no preset amount.
		if (chargeInfo.getAmount() != 0 && chargeInfo.getAmount() / 100 > 0) {
			KGPlatform.enterRechargeCenter(activity,
					chargeInfo.getAmount() / 100);
		} else {
			KGPlatform.enterRechargeCenter(activity);
		}
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		this.loginInfo = loginInfo;
		loginTime = System.currentTimeMillis();
		KGPlatform.enterGame(activity);
	}

	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo,
							  Activity activity) {
		// Returns the literal string "null" when no user has logged in. It returns null when the
		// server reply is empty, is not valid JSON or has no order_id.
		String orderid = null;
		if (TextUtils.isEmpty(userId)) {
			orderid = "null";
		} else {
			chargeInfo.setUid(userId);
			String orderInfo = SdkManager.getInstance(activity).createOrder(chargeInfo, channel);
			if (!TextUtils.isEmpty(orderInfo)) {
				try {
					JSONObject jsonObject = new JSONObject(orderInfo);
					if (jsonObject.has("order_id")) {
						orderid = jsonObject.getString("order_id");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return orderid;
	}

	@Override
	public void submitExtendData(Activity activity,
								 final CommonSdkExtendData extendInfo) {
		this.activity = activity;
		// Skipped before login. Otherwise the upload runs on a new thread with its own Looper.
		if (!TextUtils.isEmpty(userId)) {
			new Thread(new KuGouExtendDataTask(this, extendInfo)).start();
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

	/**
	 * Always reports status 0. The listener calls it for its charge event, whatever the outcome.
	 */
	protected void notifyChargeFinished() {
		CommonBackChargeInfo info = new CommonBackChargeInfo();
		info.statusCode = 0;
		info.desc = "充值流程完成";
		callBack.chargeOnFinish(info.toString(), info.statusCode);
	}
}
