/*
 * Starts a WeChat payment from a PayOrder through the WeChat open SDK. The constructor registers
 * the order's app id with a new IWXAPI. startPay fills a PayReq from the order, checks that WeChat
 * is installed and supports the API, and sends the request. A failed check or send shows a dialog
 * or toast and ends the call.
 */
package cn.draritro.sdk;

import android.app.Activity;

import cn.draritro.sdk.entry.PayOrder;
import cn.draritro.sdk.account.DialogUtil;
import cn.draritro.sdk.util.ToastUtil;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeChatPayment {

	private Activity activity;
	private PayOrder order;
	private PayReq payReq;
	final IWXAPI api;

	public WeChatPayment(Activity activity, PayOrder order) {
		this.activity = activity;
		this.order = order;
		payReq = new PayReq();
		api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), null);
		// Registration uses the same app id that startPay later puts in the request.
		api.registerApp(this.order.appId);
	}

	public void startPay() {
		payReq.appId = order.appId;
		payReq.partnerId = order.partnerId;
		payReq.prepayId = order.prepayId;
		payReq.packageValue = order.packageValue;
		payReq.sign = order.wxSign;
		payReq.nonceStr = order.nonceStr;
		// The order's numeric timestamp is sent as its decimal string.
		payReq.timeStamp = String.valueOf(order.timeStamp);
		
		// These two checks run before the request is validated, so a missing or outdated client
		// gets a dialog rather than a toast.
		if (!api.isWXAppInstalled()) {
			DialogUtil.showMessage(activity, "对不起，请您先安装微信客户端再再尝试该支付！~", false);
			return;
		}
		if (!api.isWXAppSupportAPI()) {
			DialogUtil.showMessage(activity, "对不起，您的微信版本不支持，请更新后重试！~", false);
			return;
		}
		// checkArgs rejects the request locally, and in that case nothing is sent.
		if (payReq.checkArgs()) {
			boolean flag = api.sendReq(payReq);
			if (!flag) {
				ToastUtil.show(activity, "微信支付失败，建议您稍后重试，或者选择其他支付方式！~");
				return;
			}
		} else {
			ToastUtil.show(activity, "参数不合法");
		}
	}
}
