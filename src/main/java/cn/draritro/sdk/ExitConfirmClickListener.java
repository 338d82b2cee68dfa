/*
 * Handles the confirm button of the exit dialog: it reports code 0 with the quit-game text to the
 * game's ExitCallBack, then closes the dialog through the controller.
 */
package cn.draritro.sdk;

import android.app.Dialog;
import android.view.View;

import cn.draritro.sdk.api.ExitCallBack;

class ExitConfirmClickListener implements View.OnClickListener {
	final ExitCallBack callback;
	final Dialog dialog;
	final SdkController sdk;

	ExitConfirmClickListener(SdkController sdk, ExitCallBack callback, Dialog dialog) {
		this.sdk = sdk;
		this.callback = callback;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		callback.onFinish("退出游戏", 0);
		sdk.dismissDialog(dialog);
	}

}
