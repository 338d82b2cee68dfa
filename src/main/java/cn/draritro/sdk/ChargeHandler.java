/*
 * Handles the charge reply that ChargeRequestThread sends: msg.what holds the pay type and msg.obj
 * holds the PayOrder. Unless the request was cancelled, it dismisses the progress dialog and
 * stores the order on the activity. A null order or a non-zero code is reported to the user.
 * Otherwise it records the start time and launches the channel for that pay type.
 */
package cn.draritro.sdk;

import android.os.Handler;
import android.os.Message;

import cn.draritro.sdk.entry.PayOrder;
import cn.draritro.sdk.util.ToastUtil;
import cn.draritro.sdk.account.DialogUtil;

import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

class ChargeHandler extends Handler {
	final ChargeAcitivity activity;

	ChargeHandler(ChargeAcitivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		if(!activity.requestCancelled){
			activity.dismissDialog(activity.progressDialog);
			activity.payOrder = ((PayOrder) msg.obj);
		
			if (activity.payOrder == null)
				ToastUtil.show( activity, "对不起，网络连接失败，请确认您的网络是否正常后再尝试，如需帮助请联系客服!");

			else if (activity.payOrder.code != 0)
				ToastUtil.show( activity, activity.payOrder.message);

			else {
				activity.payStartTime = System.currentTimeMillis();
				// Type 2 starts Alipay, 3 Tenpay, 4 and 5 UnionPay, and 6 WeChat; type 1 only
				// shows the server message.
				switch (msg.what) {
				case 4:
				case 5:
					UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, activity.payOrder.unionPayTn, activity.unionPayMode);
					break;
				case 3:
					new TenpayPayment(activity, activity.payOrder).startPay();
					break;
				case 2:
                    AlipayPayer payer = new AlipayPayer(activity, activity.payOrder);
					payer.pay();
					break;
				case 6:
					WeChatPayment  weChatPayment = new WeChatPayment( activity, activity.payOrder);
					// The WeChat pay start is deferred by 500 ms through the UI handler.
					activity.uiHandler.postDelayed(new WeChatPayRunnable(this, weChatPayment), 500L);
					break;
				case 1:
					DialogUtil.showMessage(activity, activity.payOrder.message, true);
					break;
				}
			}
		}
	
	}
}
