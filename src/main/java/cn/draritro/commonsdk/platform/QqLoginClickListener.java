/*
 * Starts MSDK login on the QQ platform and closes the choice dialog. The result arrives in
 * TencentLoginObserver.OnLoginNotify.
 */
package cn.draritro.commonsdk.platform;

import android.view.View;

import cn.draritro.commonsdk.util.LoginDialog;

import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.consts.EPlatform;

class QqLoginClickListener implements View.OnClickListener {
	final TencentSdkAdapter owner;

	QqLoginClickListener(TencentSdkAdapter adapter, LoginDialog dialog) {
		super();
		this.owner = adapter;
		this.dialog = dialog;
	}

	final LoginDialog dialog;

	@Override
	public void onClick(View v) {
		WGPlatform.WGLogin(EPlatform.ePlatform_QQ);
		// dismiss rather than cancel, so LoginCancelListener does not report a cancelled login.
		dialog.dismiss();
	}

}
