/*
 * Adapts the Vivo channel to ChannelSdk. init checks the CP id and registers VivoAccountListener,
 * whose onAccountLogin fills uid after login starts the Vivo LoginActivity. createOrder gets an
 * order from the server and keeps the returned signature in this instance, and doPay attaches that
 * signature to the charge info, so createOrder must run before pay for the same order. Payment
 * runs in VivoActivty, which gets the game callback through the static field that pay sets.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.draritro.commonsdk.VivoActivty;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.SdkManager;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.CallbackDispatcher;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.vivo.account.base.accounts.OnVivoAccountChangedListener;
import com.vivo.account.base.accounts.VivoAccountManager;
import com.vivo.account.base.activity.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class VivoSdk implements ChannelSdk {
	CommonSdkCallBack callBack;
	String uid;
	/**
	 * Static and public, so the listener and other code share the activity last passed in. init's
	 * this.activity assignment also writes this static field.
	 */
	public static Activity activity;

	static long loginTime = 0;
	// 签名
	private String signature = "";

	private VivoAccountManager accountManager;
	// 注册账号监听
	private OnVivoAccountChangedListener accountListener = new VivoAccountListener(
			this);


	
	//提交角色信息的方法
	public static void reportRoleInfo(Activity activity,CommonSdkExtendData entry){
		// Sends role id, level, server name and role name straight to the Vivo account SDK on the
		// calling thread.
		VivoAccountManager
				.vivoAccountreportRoleInfo(entry.getRoleId(), entry.getRoleLevel(),
						 entry.getServceName(), entry.getRoleName(),activity);
	}
	
	public static void reportRoleInfoFromExtend(Activity activity,CommonSdkExtendData entry){
		VivoAccountManager
				.vivoAccountreportRoleInfo(entry.getRoleId(), entry.getRoleLevel(),
						 entry.getServceName(), entry.getRoleName(),activity);
	}

	/**
	 * 创建订单号
	 */
	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
		// Returns the string "null" when not logged in. A real null means the reply had no
		// vivoOrder or could not be parsed.
		if (TextUtils.isEmpty(uid)) {
			// 没登陆的话，返回"null"
			return "null";
		}
		String orderId = null;
		chargeInfo.setUid(uid);
		String result = SdkManager.getInstance(activity).createOrder(chargeInfo, "vivo");
		try {
			if (!TextUtils.isEmpty(result)) {
				JSONObject jsonObject = new JSONObject(result);
				// Signature and order id are read independently, so a reply with only one of them
				// still updates that one.
				if (jsonObject.has("vivoSignature")) {
					signature = jsonObject.getString("vivoSignature");
				}
				if (jsonObject.has("vivoOrder")) {
					orderId = jsonObject.getString("vivoOrder");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return orderId;
	}

	void notifyResult(int result) {
		CallbackDispatcher.notifyLoginResult(activity, callBack, result);
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		VivoSdk.activity = activity;
		// The callback is placed in VivoActivty's static field before that activity starts, so the
		// pay result can reach the game.
		VivoActivty.callBack = callBack;
		doPay(activity, chargeInfo);
	}

	/**
	 * 提交游戏数据给渠道，例如登录、充值、升级等
	 * 
	 */
	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData entry) {
		// There is no login check here; the task runs even when uid is null.
		new Thread(new VivoExtendTask(this, activity, entry)).start();
	}

	@Override
	public void init(Activity activity, CommonSdkInitInfo entry,
			CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		String cpid = PhoneInfoUtil.getCPIDByString(activity);
		if (TextUtils.isEmpty(cpid)) {
			callBack.initOnFinish("参数为空", -1);
		} else {
			callBack.initOnFinish("初始化成功", 0);
			// The listener is registered only when the CP id exists. Without it, accountManager
			// stays null, and destroy skips it.
			accountManager = VivoAccountManager.getInstance(activity);
			accountManager.registeListener(accountListener);
		}
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo entry) {
		this.activity = activity;
		// Static, and read by VivoExtendTask to work out the seconds since login.
		VivoSdk.loginTime = System.currentTimeMillis();
		PhoneInfoUtil.isFirst = true;
		activity.startActivity(new Intent(activity, LoginActivity.class));
	}

	@Override
	public void setFloatVisible(Activity activity, boolean isVisible) {

	}

	@Override
	public void setDebugMode(boolean isDebug) {

	}

	@Override
	public boolean exit(Activity activity) {
		VivoSdk.activity = activity;
		return false;

	}

	@Override
	public boolean openUserCenter(Activity activity) {
		VivoSdk.activity = activity;
		return false;
	}

	protected void doPay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		chargeInfo.setVivoSign(signature);
		Intent intent = new Intent(activity, VivoActivty.class);
		// The charge info is passed as an extra, so its class must be Serializable or Parcelable
		// for putExtra to accept it.
		intent.putExtra("requestId", 2);
		intent.putExtra("info", chargeInfo);
		activity.startActivity(intent);
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		VivoSdk.activity = activity;
		Intent intent = new Intent(activity, LoginActivity.class);
		// The same LoginActivity is started with a switchAccount flag. Unlike login, this does not
		// reset loginTime or isFirst.
		intent.putExtra("switchAccount", true);
		activity.startActivity(intent);
	}

	@Override
	public boolean isSwitchAccountSupported(Activity activity) {
		VivoSdk.activity = activity;
		return false;

	}

	@Override
	public boolean logoutAccount(Activity activity) {
		return false;
	}

	@Override
	public void destroy(Activity activity) {
		if (accountManager != null) {
			accountManager.registeListener(accountListener);
		}
		// Play time is reported with the static activity, which may differ from the parameter.
		VivoAccountManager.vivoAccountreportPlayTimeInfo(VivoSdk.activity);
	}

}
