/*
 * Handles the cancel button of the exit dialog: it reports code 2 with the continue-game text to
 * the game's ExitCallBack, then closes the dialog through the controller.
 */
package cn.draritro.sdk;

import android.app.Dialog;
import android.view.View;

import cn.draritro.sdk.api.ExitCallBack;

class ContinueClickListener implements View.OnClickListener {
	final ExitCallBack callback;
	final Dialog dialog;
	final SdkController sdk;

	ContinueClickListener(SdkController sdk, ExitCallBack callback, Dialog dialog) {
		this.sdk = sdk;
		this.callback = callback;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		callback.onFinish("继续游戏", 2);
		sdk.dismissDialog(dialog);
	}
}
