/*
 * Sends a charge request for one pay type off the UI thread. The constructor checks the network,
 * shows the cancelable progress dialog, clears requestCancelled and keeps the arguments, so it has
 * to be called on the UI thread before start(). run passes the reply to the handler, with what set
 * to the pay type.
 */
package cn.draritro.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.draritro.sdk.api.ApiClient;
import cn.draritro.sdk.entry.PayInfo;
import cn.draritro.sdk.util.ToastUtil;
import cn.draritro.sdk.account.DialogUtil;

class ChargeRequestThread extends Thread {
	final ChargeAcitivity activity;
	private PayInfo chargeInfo;
	private Handler handler;
	private int payType;

	public ChargeRequestThread(ChargeAcitivity activity, Context context, int payType, PayInfo chargeInfo, Handler handler) {
		this.activity = activity;

		// When offline, the fields stay unset and run() sends nothing.
		if (!ApiClient.isNetworkAvailable(context))
			ToastUtil.show(context, "网络连接失败，请检查网络设置");

		else {
			activity.progressDialog= DialogUtil.showProgressDialog(context, "", true);
			activity.requestCancelled = false;
			activity.progressDialog.setOnCancelListener(activity.cancelListener);
			this.payType = payType;
			this.chargeInfo = chargeInfo;
			this.handler = handler;
		}
	}

	public void run() {
		Message message = new Message();
		message.what = payType;
		switch (payType) {
		case 1:
			message.obj = ApiClient.getInstance(activity).chargeCardAuto(chargeInfo, payType);
			break;
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
			message.obj = ApiClient.getInstance(activity).chargeCard(chargeInfo, payType);
			break;
		// Any other type leaves obj null, and ChargeHandler reports a null order as a network
		// failure.
		default:
			break;
		}
		if (handler != null && !activity.requestCancelled){
			handler.sendMessage(message);
		}
	}
}
