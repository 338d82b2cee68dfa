package cn.draritro.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.draritro.sdk.util.ToastUtil;

/**
 * Handler() binds to the looper of the thread that calls pay. handleMessage runs there once
 * InitRunnable has finished.
 */
class PayInfoHandler extends Handler {
	final Activity activity;
	final Intent payIntent;
	final Dialog progressDialog;
	final SdkController sdk;
	
	PayInfoHandler(SdkController sdk, Activity activity, Intent intent, Dialog dialog) {
		super();
		this.sdk = sdk;
		this.activity = activity;
		payIntent = intent;
		progressDialog = dialog;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		// If login info is still missing after the request, the dialog closes, a toast is shown and
		// the pay screen is not opened.
		if (KkkService.getLoginInfo(activity) == null) {
			sdk.dismissDialog(progressDialog);
			ToastUtil.show(sdk.activity, "获取充值信息失败！");
		} else {
			sdk.dismissAndStart(activity, payIntent, progressDialog);
		}
	}
}
