/*
 * Adapts the Wandou games API to ChannelSdk. The static keys and gamesApi must be set up on the
 * Application side: initPlugin loads keys, then initApplication builds gamesApi from keys[0]
 * parsed as a long and keys[1]. init reports -1 if either is missing. Login sets the static
 * player, which createOrder, WandouExtendTask and order creation depend on. switchAccount logs out
 * and then logs in again through WandouLogoutListener.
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
import cn.draritro.commonsdk.util.CallbackDispatcher;
import cn.draritro.commonsdk.util.Logger;
import cn.draritro.commonsdk.util.MoneyUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.wandoujia.mariosdk.plugin.api.api.WandouGamesApi;
import com.wandoujia.mariosdk.plugin.api.model.callback.OnLogoutFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.model.LogoutFinishType;
import com.wandoujia.mariosdk.plugin.api.model.model.WandouPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class WandouSdk implements ChannelSdk {
	private final String channelName = "wandou";
	Activity activity;
	CommonSdkCallBack callBack;

	public static WandouGamesApi gamesApi;
	public static WandouPlayer player;
	static long loginTime = 0;
	/**
	 * Index 0 must parse as a long, and index 1 is passed as is.
	 */
	public static String[] keys = null;

	/**
	 * Needs keys from initPlugin first. If keys is still null, this throws NullPointerException.
	 */
	public static void initApplication(Application application) {
		gamesApi = new WandouGamesApi.Builder(application,
				Long.valueOf(keys[0]), keys[1]).create();
		gamesApi.setLogEnabled(true);
	}

	public static void initPlugin(Context application) {

		keys = PhoneInfoUtil.getKeyId(application);
		WandouGamesApi.initPlugin(application.getApplicationContext(),
				Long.valueOf(keys[0]), keys[1]);
	}

	/**
	 * 创建订单号
	 */
	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
		// No player means not logged in, and the literal "null" string is returned.
		if (player == null) {
			return "null";
		}
		// Appending "" turns the id into a string whatever its type.
		chargeInfo.setUid(player.getId() + "");
		String result = SdkManager.getInstance(activity).createOrder(chargeInfo, channelName);
		String orderId = null;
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

	void notifyResult(int result) {
		CallbackDispatcher.notifyLoginResult(activity, callBack, result);
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		this.activity = activity;

		try {
			double feeAmount;
			// A non-zero charge amount is used as is; otherwise the amount is derived through
			// MoneyUtil from amount / 100.0 and rate.
			if (chargeInfo.getChargeMount() != 0) {
				feeAmount = chargeInfo.getChargeMount();
			} else {
				feeAmount = MoneyUtil.multiply(MoneyUtil.divide(chargeInfo.getAmount(), 100.0), chargeInfo.getRate());
			}
			// The first argument joins the double and the product name, e.g. 60.0 and "Gems" give
			// "60.0Gems". The raw amount and order id follow.
			gamesApi.pay(activity, feeAmount + chargeInfo.getProductName(),
					chargeInfo.getAmount(), chargeInfo.getOrderId(),
					new WandouPayListener(this));
		} catch (NumberFormatException e) {
			e.printStackTrace();
			Logger.log("wdj_pay", "Price input parse error: " + e.toString());
		}
	}

	/**
	 * 提交游戏数据给渠道，例如登录、充值、升级等
	 * 
	 */
	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData entry) {
		// Runs even with no player, because the task itself skips the submit then.
		new Thread(new WandouExtendTask(this, activity, entry)).start();
	}

	@Override
	public void init(Activity activity, CommonSdkInitInfo entry,
			CommonSdkCallBack callBack) {
		this.callBack = callBack;
		this.activity = activity;
		// init reloads keys only to check that they exist; gamesApi is not rebuilt from them here.
		keys = PhoneInfoUtil.getKeyId(activity);
		if (keys == null) {
			callBack.initOnFinish("初始化失败", -1);
		} else if (gamesApi == null) {
			callBack.initOnFinish("初始化失败,application未初始化", -1);
		} else {
			gamesApi.init(activity);/* 初始化SDK插件 */
			callBack.initOnFinish("初始化成功", 0);
		}

	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo entry) {
		this.activity = activity;

		PhoneInfoUtil.isFirst = true;
		WandouSdk.loginTime = System.currentTimeMillis();
		gamesApi.login(new WandouLoginListener(this));
	}

	@Override
	public void setFloatVisible(Activity activity, boolean isVisible) {
		// Before initApplication, gamesApi is null and visibility changes are ignored. Showing and
		// hiding map to the API's onResume and onPause.
		if (WandouSdk.gamesApi != null) {
			if (isVisible) {
				WandouSdk.gamesApi.onResume(activity);
			} else {
				WandouSdk.gamesApi.onPause(activity);
			}
		}

	}

	@Override
	public void setDebugMode(boolean isDebug) {

	}

	@Override
	public boolean openUserCenter(Activity activity) {
		this.activity = activity;
		return false;

	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		// The new login starts only after logout completes, in WandouLogoutListener.
		gamesApi.logout(new WandouLogoutListener(this, loginInfo));
	}

	@Override
	public boolean isSwitchAccountSupported(Activity activity) {
		this.activity = activity;
		return false;

	}

	@Override
	public void destroy(Activity activity) {

	}

	@Override
	public boolean logoutAccount(Activity activity) {
		// This logout listener is empty. Unlike switchAccount, player is not cleared and no login
		// follows.
		gamesApi.logout(new OnLogoutFinishedListener() {

			@Override
			public void onLoginFinished(LogoutFinishType type) {

			}
		});
		return false;
	}

	@Override
	public boolean exit(Activity activity) {
		this.activity = activity;
		return false;

	}

}
