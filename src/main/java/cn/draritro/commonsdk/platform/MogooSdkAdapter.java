/*
 * Connects the common SDK interface to the Mogoo channel SDK. init must run first: it builds the
 * SDK instance from the app id and key, and every later call into mogooSdk is skipped while it is
 * null. The login listener stores uid, which createOrder and the report task need, and login
 * stamps lastLoginTime for the reported duration; MogooLogoutListener clears uid again. Results
 * reach the game through the callBack saved in init, by way of the listener classes, which read it
 * from this adapter.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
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

import com.mogoo.appserver.MGBaseAbstract;
import com.mogoo.common.PaymentTO;
import com.mogoo.mg.Mogoo;
import com.mogoo.utils.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 磨谷SDK接入
 */
public class MogooSdkAdapter implements ChannelSdk {

	private Activity currentActivity;
	CommonSdkCallBack callBack;
	/**
	 * Set at each login; MogooReportTask subtracts it from the current time to get the login
	 * duration it reports.
	 */
	static long lastLoginTime = 0;
	MGBaseAbstract mogooSdk;
	// 保存用户id
	String uid = null;

	@Override
	public void setDebugMode(boolean isDebug) {
		// 磨谷SDK不设置Debug模式
	}

	@Override
	public void setFloatVisible(Activity act, boolean isShow) {
		this.currentActivity = act;
	}

	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo, Activity act) {
		String orderId = null;
		// Without a stored uid no server order is requested, and the four-letter text "null" is
		// returned rather than a null reference.
		if (TextUtils.isEmpty(uid)) {
			orderId = "null";
			return orderId;
		}
		chargeInfo.setUid(uid);
		// 生成订单号
		String result = SdkManager.getInstance(act).createOrder(chargeInfo, "mogoo360");
		JSONObject json;
		try {
			// orderId stays null when the server reply is empty, has no order_id key, or is not
			// valid JSON.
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

	@Override
	public void pay(Activity act, CommonSdkChargeInfo chargeInfo) {
		currentActivity = act;
		if (mogooSdk != null) {

			PaymentTO pto = new PaymentTO();
			// The payment identity comes from values the channel SDK keeps in shared preferences,
			// not from the uid field of this adapter.
			pto.uid = Util.getValueFromSharedPreferencesSave("mg_prefix_mid",
					act);
			pto.usn = Util.getValueFromSharedPreferencesSave(
					"mg_prefix_username", act);
			pto.gid = Util.getValueFromSharedPreferencesSave(
					"mg_prefix_gameid", act);
			System.out.println("gameid==" + pto.gid);
			pto.sid = "1";
			pto.eif = chargeInfo.getCallBackInfo();
			pto.nickname = "nickname";
			// An amount of 0 sends fixedmoney "0" and no paymoney; otherwise paymoney is the
			// amount divided by 100 in integer arithmetic, so 1050 becomes "10".
			if (chargeInfo.getAmount() == 0) {// 金额不固定
				pto.fixedmoney = "0";
				System.out.println("金额不固定");
			} else {// 固定金额
				System.out.println("金额固定");
				pto.fixedmoney = "1";
				pto.paymoney = "" + chargeInfo.getAmount() / 100;
			}
			mogooSdk.mgPayment(act, pto, new MogooPayListener(this, act));
		}

	}

	@Override
	public void submitExtendData(Activity act, CommonSdkExtendData extendData) {
		// 上报数据
		new Thread(new MogooReportTask(this, extendData, act)).start();
		// The report thread is started even without an SDK instance; only the server-id notice
		// below needs mogooSdk.
		if (null != mogooSdk) {
			Logger.log("发送 mgSendCpSid = mg_prefix_" + uid);
			mogooSdk.mgSendCpSid(act, Util.getValueFromSharedPreferencesSave(
					"mg_prefix_mid", act), "1");
		}
	}

	@Override
	public void init(Activity act, CommonSdkInitInfo info,
			CommonSdkCallBack callBack) {
		currentActivity = act;
		this.callBack = callBack;

		// 获取appid和appkey
		String values[] = PhoneInfoUtil.getKeyId(act);
		// A null from getKeyId ends init with -1 and leaves mogooSdk null, so login, pay, logout
		// and destroy do nothing afterwards.
		if (null == values) {
			callBack.initOnFinish("初始化失败,appid 或者appkey 为空", -1);
		} else {
			mogooSdk = MGBaseAbstract.getInstance(Mogoo.class, act, values[0],
					values[1]);
			mogooSdk.mgInit(act, info.isLandScape(), new MogooInitListener(
					this, callBack));
		}
	}

	@Override
	public void login(Activity act, CommonSdkLoginInfo loginInfo) {
		currentActivity = act;
		// The time is taken before the login dialog opens, so the duration sent by the report task
		// includes the time spent in that dialog.
		PhoneInfoUtil.isFirst = true;
		lastLoginTime = System.currentTimeMillis();
		if (mogooSdk != null) {
			mogooSdk.mgLogin(act, new MogooLoginListener(this, act));
		}
	}

	@Override
	public boolean openUserCenter(Activity act) {
		currentActivity = act;
		return false;
	}

	@Override
	public boolean exit(Activity act) {
		currentActivity = act;
		if (mogooSdk != null) {
			// Logs out quietly; once Mogoo answers, the listener gives the game its exit answer.
			mogooSdk.mgLogout(act, new MogooIgnoredLogoutListener(this));
		}
		// The game's exit answer arrives later through MogooIgnoredLogoutListener; when mogooSdk
		// is null no such answer is sent.
		return true;
	}

	@Override
	public void switchAccount(Activity act, CommonSdkLoginInfo loginInfo) {
		currentActivity = act;
		// Switching is simply a fresh login; no logout request is made first.
		login(act, loginInfo);

	}

	@Override
	public boolean isSwitchAccountSupported(Activity act) {
		currentActivity = act;
		return false;
	}

	@Override
	public void destroy(Activity act) {
		currentActivity = act;
		if (mogooSdk != null)
			mogooSdk.mgDestroy(act);
	}

	@Override
	public boolean logoutAccount(Activity act) {
		currentActivity = act;
		if (mogooSdk != null) {
			mogooSdk.mgLogout(act, new MogooLogoutListener(this));
		}
		return true;
	}

}
