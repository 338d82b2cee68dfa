/*
 * Lazily created singleton that fronts the SDK. Every method except getUid forwards to one
 * SdkController. getUid and the login check before payment read the shared static state in
 * KkkService.
 */
package cn.draritro.sdk;

import android.app.Activity;
import android.content.Context;

import cn.draritro.sdk.api.ExitCallBack;
import cn.draritro.sdk.api.LoginCallBack;
import cn.draritro.sdk.entry.KkkPayInfo;
import cn.draritro.sdk.entry.KkkinitInfo;
import cn.draritro.sdk.util.LogUtil;
import cn.draritro.sdk.util.ToastUtil;

public class SdkCenterManger {

	private static SdkCenterManger instance;

	private SdkController impl = new SdkController();

	private SdkCenterManger() {

	}

	/**
	 * Synchronized, so concurrent first calls create only one instance.
	 */
	public static synchronized SdkCenterManger getInstance() {
		LogUtil.log("getInstance");

		if (instance == null) {
			instance = new SdkCenterManger();
		}
		return instance;
	}

	public void DoRelease(Context context) {
		impl.release(context);
	}

	public void controlFlowView(Activity activity, boolean isShow) {
		impl.controlFlowView(activity, isShow);
	}

	public void createFloatView(int[] position) {
		impl.setFloatPosition(position);
	}

	/**
	 * Null until a current user is restored or logged in.
	 */
	public String getUid() {
		return KkkService.currentUser == null ? null : KkkService.currentUser.uid;
	}

	public void init(Activity activity, KkkinitInfo entry) {
		impl.init(activity, entry);
	}

	public void setDebuggable(boolean debuggable) {
		impl.setDebugMode(debuggable);
	}

	/**
	 * Payment needs a login unless the pay info is marked pay-only. Login means loggedIn is true
	 * and a current user exists, so a user restored without loggedIn is still stopped here.
	 */
	public void showChargeView(Activity activity, KkkPayInfo kkkPayInfo) {
		if (!kkkPayInfo.getIsOnlyPay()
				&& (!KkkService.loggedIn || KkkService.currentUser == null)) {
			// 需要登录
			ToastUtil.show(activity, "请先登录");
			return;
		}
		impl.pay(activity, kkkPayInfo);

	}

	public void showExitView(Activity activity, ExitCallBack exitCallBack) {
		impl.showExitDialog(activity, exitCallBack);
	}

	public void showReloginView(Activity activity, LoginCallBack loginCallBack) {
		impl.loginDirect(activity, loginCallBack);
	}

	public void showloginView(Activity activity, LoginCallBack loginCallBack) {
		impl.login(activity, loginCallBack);
	}

}
