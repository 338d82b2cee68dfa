package cn.draritro.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.draritro.sdk.api.ApiClient;
import cn.draritro.sdk.entry.PayInfo;
import cn.draritro.sdk.util.ToastUtil;
import cn.draritro.sdk.account.DialogUtil;

/**
 * Fetches a charge order and posts it with what set to the pay type.
 */
class ChargeRequestThread extends Thread {
	final ChargeAcitivity activity;
	private PayInfo chargeInfo;
	private Handler handler;
	private int payType;

	public ChargeRequestThread(ChargeAcitivity ChargeAcitivity, Context context, int paramInt, PayInfo ChargeInfo, Handler handler) {
		this.activity = ChargeAcitivity;

		// When offline, the fields stay unset and run() sends nothing.
		if (!ApiClient.isNetworkAvailable(context))
			ToastUtil.show(context, "网络连接失败，请检查网络设置");

		else {
			ChargeAcitivity.progressDialog= DialogUtil.showProgressDialog(context, "", true);
			// Resets the cancel flag on each new request before the dialog can be cancelled.
			ChargeAcitivity.requestCancelled = false;
			ChargeAcitivity.progressDialog.setOnCancelListener(ChargeAcitivity.cancelListener);
			this.payType = paramInt;
			this.chargeInfo = ChargeInfo;
			this.handler = handler;
		}
	}

	public void run() {
		Message localMessage = new Message();
		localMessage.what = payType;
		switch (payType) {
		case 1:
			localMessage.obj = ApiClient.getInstance(activity).chargeCardAuto(chargeInfo, payType);
			break;
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
			// For any other pay type obj stays null, which the handler reports as a network
			// failure.
			localMessage.obj = ApiClient.getInstance(activity).chargeCard(chargeInfo, payType);
			break;
		default:
			break;
		}
		// Cancellation after this check is not seen; the handler checks the flag again.
		if (handler != null && !activity.requestCancelled){
			handler.sendMessage(localMessage);
		}
	}
}
