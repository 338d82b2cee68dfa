/*
 * Routes each ChannelSdk call to the SdkCenterManger singleton. init builds a KkkinitInfo from the
 * manifest AppId, the channel id and a float-button position derived from the screen size. login
 * and switchAccount show the SDK's views with a LoginResultCallback, which reports back through
 * notifyLoginResult. pay sends the order id made by createOrder as callback info, so createOrder
 * runs first. exit returns true because the exit view answers through the stored callBack.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;

import cn.draritro.commonsdk.CommonSdkManger;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.CallbackDispatcher;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.sdk.KkkService;
import cn.draritro.sdk.SdkCenterManger;
import cn.draritro.sdk.api.ExitCallBack;
import cn.draritro.sdk.entry.KkkPayInfo;
import cn.draritro.sdk.entry.KkkinitInfo;

/**
 * Channel 0: the own SDK (cn.draritro.sdk), reached through SdkCenterManger.
 */
public class KkkSdkAdapter implements ChannelSdk {
	/**
	 * createOrder reads it only while KkkService.loggedIn is true; otherwise the order carries a
	 * null user id.
	 */
	static String uid;
	Activity activity;
	CommonSdkCallBack callBack;

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		// [0] is the width and [1] the height, used below to place the float button.
		int[] screen = PhoneInfoUtil.getHeigthAndWeigth(activity);
		KkkinitInfo kkkinitInfo = new KkkinitInfo();
		kkkinitInfo.setFromId(CommonSdkManger.getInstance().getKKKChanleId(activity));
		kkkinitInfo.setGameId(PhoneInfoUtil.getAppIdSting(activity));
		kkkinitInfo.setLandS(initInfo.isLandScape());
		// 0-2 左边, 3-5 右边; 上, 中, 下
		kkkinitInfo.setxLocation(initInfo.getLocation() < 3 ? 0 : screen[0]);
		// Location 4 on a 1080x1920 screen gives x = 1080 and y = (4 % 3) * 1920 / 2 = 960.
		// Location 2 gives x = 0 and y = 2 * 1920 / 2 = 1920.
		kkkinitInfo.setyLocation(initInfo.getLocation() % 3 * screen[1] / 2);
		SdkCenterManger.getInstance().init(activity, kkkinitInfo);
		// Success is reported as soon as the call is handed to SdkCenterManger, without waiting
		// for any result from it.
		callBack.initOnFinish("初始化成功", 0);
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		SdkCenterManger.getInstance().showloginView(activity, new LoginResultCallback(this, activity));
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		SdkCenterManger.getInstance().showReloginView(activity, new LoginResultCallback(this, activity));
	}

	/**
	 * Called from LoginResultCallback with the state passed on to the game.
	 */
	void notifyLoginResult(int state) {
		CallbackDispatcher.notifyLoginResult(activity, callBack, state);
	}

	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
		return BasicChannelSdk.platformOrder(activity, chargeInfo, KkkService.loggedIn ? uid : null, "3k");
	}

	/**
	 * The charge screen makes the own SDK's order; the platform order id goes with it as the callback info.
	 */
	@Override
	public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		KkkPayInfo payInfo = new KkkPayInfo();
		payInfo.setIsOnlyPay(false);
		// Divided by 100 before it reaches the own SDK, e.g. 600 becomes 6.
		payInfo.setAmount(chargeInfo.getAmount() / 100);
		payInfo.setServerId(chargeInfo.getServerId());
		payInfo.setServerName(chargeInfo.getServerName());
		payInfo.setRoleId(chargeInfo.getRoleId());
		payInfo.setRoleName(chargeInfo.getRoleName());
		// The platform order id rides along as callback info, so the payment can be matched to the
		// order.
		payInfo.setCallbackInfo(chargeInfo.getOrderId());
		// Whole seconds since the epoch as text, e.g. 1700000000123 ms gives "1700000000".
		payInfo.setTimesTamp("" + System.currentTimeMillis() / 1000);
		// The manifest AppKey goes to the charge screen as the client secret.
		payInfo.setClientSecret(PhoneInfoUtil.getAppkey(activity));
		SdkCenterManger.getInstance().showChargeView(activity, payInfo);
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
	}

	@Override
	public void setFloatVisible(Activity activity, boolean isShow) {
		SdkCenterManger.getInstance().controlFlowView(activity, isShow);
	}

	@Override
	public void setDebugMode(boolean isDebug) {
		SdkCenterManger.getInstance().setDebuggable(isDebug);
	}

	@Override
	public void destroy(Activity activity) {
		SdkCenterManger.getInstance().DoRelease(activity);
	}

	@Override
	public boolean exit(Activity activity) {
		SdkCenterManger.getInstance().showExitView(activity, new ExitCallBack() {
			@Override
			public void onFinish(String message, int code) {
				callBack.exitViewOnFinish(message, code);
			}
		});
		// True tells the caller the exit is handled here; the player's choice arrives later
		// through exitViewOnFinish.
		return true;
	}

	@Override
	public boolean logoutAccount(Activity activity) {
		// This method and the two below return false, so the caller gets no logout, user centre or
		// account-switch support from this adapter.
		return false;
	}

	@Override
	public boolean openUserCenter(Activity activity) {
		return false;
	}

	@Override
	public boolean isSwitchAccountSupported(Activity activity) {
		return false;
	}
}
