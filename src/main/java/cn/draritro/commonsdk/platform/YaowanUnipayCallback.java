/*
 * Receives Unipay results for TencentSdkAdapter. Each result's code is stored on the adapter, and
 * a JSON report is built from the response plus the adapter's order, rate, user and environment
 * fields. The adapter's handler gets message 9000 on success or 0 otherwise. Only a successful
 * result is reported to the server, through a ReportOrderTask thread.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.Logger;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.tencent.msdk.WeGame;
import com.tencent.unipay.plugsdk.IUnipayServiceCallBackPro;
import com.tencent.unipay.plugsdk.UnipayResponse;

import org.json.JSONException;
import org.json.JSONObject;

class YaowanUnipayCallback extends IUnipayServiceCallBackPro.Stub {
	final TencentSdkAdapter sdk;
	YaowanUnipayCallback(TencentSdkAdapter sdk) {
		this.sdk = sdk;
	}

	@Override
	public void UnipayCallBack(UnipayResponse resp) {
		Logger.log("UnipayPlugAPI",
				"UnipayCallBack \n\nresultCode = " + resp.resultCode
						+ "\npayChannel = " + resp.payChannel + "\npayState = "
						+ resp.payState + "\nproviderState = "
						+ resp.provideState + "\nsaveType = "
						+ resp.extendInfo);
		// Stored before the report is built, whatever the outcome.
		sdk.payResultCode = resp.resultCode;

		JSONObject msg = new JSONObject();
		try {
			msg.put("resultCode", resp.resultCode);
			msg.put("payChannel", resp.payChannel);
			msg.put("payState", resp.payState);
			msg.put("providerState", resp.provideState);
			msg.put("saveNum", resp.realSaveNum);
			msg.put("resultMsg", resp.resultMsg);
			msg.put("extendInfo", resp.extendInfo);

			msg.put("order_id", sdk.orderId);
			// Example: a realSaveNum of 600 with a rate of 10 sends an amount of 60.
			msg.put("amount", resp.realSaveNum / sdk.rate);
			msg.put("appid", PhoneInfoUtil.getAppId(TencentSdkAdapter.currentActivity));
			msg.put("openkey", TencentSdkAdapter.userInfo.accessToken);
			msg.put("openid", TencentSdkAdapter.userInfo.openid);
			msg.put("pf", TencentSdkAdapter.userInfo.pf);
			msg.put("pfkey", TencentSdkAdapter.userInfo.pkey);
			msg.put("type", sdk.envType);

			// QQ logins add pay_token; every other platform is labelled wx.
			if (TencentSdkAdapter.loginPlatform == WeGame.QQPLATID) {
				msg.put("login_type", "qq");
				msg.put("pay_token", TencentSdkAdapter.userInfo.payToken); // 仅QQ登录
			} else {
				msg.put("login_type", "wx");
			}
			msg.put("zoneid", PhoneInfoUtil.getSerVerId(TencentSdkAdapter.currentActivity));
		} catch (JSONException e) {
			// On a JSON failure the trace is printed, and the partly filled msg is still used
			// below.
			e.printStackTrace();
		}
		if (resp.resultCode == 0) {
			sdk.handler.sendEmptyMessage(9000);

			// The report runs on its own thread after the handler message is queued.
			new Thread(new ReportOrderTask(this, msg)).start();
		} else {
			sdk.handler.sendEmptyMessage(0);
		}

	}

	@Override
	public void UnipayNeedLogin() {
		Logger.log("UnipayNeedLogin");
		// A needed login is signalled to the adapter's handler as message -2.
		sdk.handler.sendEmptyMessage(-2);
	}

}
