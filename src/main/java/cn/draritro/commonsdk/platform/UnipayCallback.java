/*
 * Receives Unipay results for the Tencent adapter. For each result it records resultCode and
 * builds a JSON report from the response fields, the adapter's order id and rate, and the static
 * userInfo, loginPlatform and currentActivity. Code 0 posts 9000 to the adapter's handler, which
 * reports pay success, and starts PayNotifyTask to send the JSON to the server. Any other code
 * posts 0, and a need-login event posts -2; the handler reports both as -2.
 */
package cn.draritro.commonsdk.platform;

import static cn.draritro.commonsdk.platform.TencentSdkAdapter.currentActivity;
import static cn.draritro.commonsdk.platform.TencentSdkAdapter.loginPlatform;
import static cn.draritro.commonsdk.platform.TencentSdkAdapter.userInfo;

import cn.draritro.commonsdk.util.Logger;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.tencent.msdk.WeGame;
import com.tencent.unipay.plugsdk.IUnipayServiceCallBackPro;
import com.tencent.unipay.plugsdk.UnipayResponse;

import org.json.JSONException;
import org.json.JSONObject;

class UnipayCallback extends IUnipayServiceCallBackPro.Stub {
	final TencentSdkAdapter owner;

	UnipayCallback(TencentSdkAdapter adapter) {
		super();
		this.owner = adapter;
	}

	@Override
	public void UnipayCallBack(UnipayResponse response) {
		Logger.log("UnipayPlugAPI", "UnipayCallBack \n\n" + "resultCode = " + response.resultCode + "\npayChannel = " + response.payChannel + "\npayState = " + response.payState + "\nproviderState = " + response.provideState + "\nsaveType = " + response.extendInfo);
		// Stored on the adapter, overwriting its initial -100.
		owner.payResultCode = response.resultCode;
		JSONObject json = new JSONObject();
		try {
			json.put("resultCode", response.resultCode);
			json.put("payChannel", response.payChannel);
			json.put("payState", response.payState);
			json.put("providerState", response.provideState);
			json.put("saveNum", response.realSaveNum);
			json.put("resultMsg", response.resultMsg);
			json.put("extendInfo", response.extendInfo);
			json.put("order_id", owner.orderId);
			// Divides by the rate that pay stored, so a saved value of 60 at rate 10 gives 6.
			json.put("amount", response.realSaveNum / owner.rate);
			json.put("appid", PhoneInfoUtil.getAppId(currentActivity));
			json.put("openkey", userInfo.accessToken);
			json.put("openid", userInfo.openid);
			json.put("pf", userInfo.pf);
			json.put("pfkey", userInfo.pkey);
			// envType is "test" or "online", as decided when payApi was first created in init.
			json.put("type", owner.envType);
			// Only QQ logins carry pay_token. Every other platform is labelled "wx".
			if (loginPlatform == WeGame.QQPLATID) {
				json.put("login_type", "qq");
				json.put("pay_token", userInfo.payToken);
			} else {
				json.put("login_type", "wx");
			}
			json.put("zoneid", PhoneInfoUtil.getSerVerId(currentActivity));
		} catch (JSONException e) {
			// A field that fails is only printed, and the JSON built up to that point is still
			// used.
			e.printStackTrace();
		}
		// Only code 0 both reports success to the game and sends the server report.
		if (response.resultCode == 0) {
			owner.handler.sendEmptyMessage(9000);
			new Thread(new PayNotifyTask(this, json)).start();
		} else {
			owner.handler.sendEmptyMessage(0);
		}
	}

	@Override
	public void UnipayNeedLogin() {
		Logger.log("UnipayNeedLogin");
		// The handler reports -2 here, since only 9000 means success.
		owner.handler.sendEmptyMessage(-2);
	}

}
