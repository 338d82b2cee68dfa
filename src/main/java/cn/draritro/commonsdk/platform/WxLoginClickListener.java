/*
 * Starts MSDK login on the WeChat platform and closes the choice dialog. The result arrives in
 * TencentLoginObserver.OnLoginNotify.
 */
package cn.draritro.commonsdk.platform;

import android.view.View;

import cn.draritro.commonsdk.util.LoginDialog;

import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.consts.EPlatform;

class WxLoginClickListener implements View.OnClickListener {
	final TencentSdkAdapter owner;

	WxLoginClickListener(TencentSdkAdapter adapter, LoginDialog loginDialog) {
		super();
		this.owner = adapter;
		this.dialog = loginDialog;
	}

	final LoginDialog dialog;

	@Override
	public void onClick(View v) {
		WGPlatform.WGLogin(EPlatform.ePlatform_Weixin);
		// dismiss rather than cancel, so LoginCancelListener does not report a cancelled login.
		dialog.dismiss();
	}

}
