/*
 * Reports login code 2 through the Tencent adapter's callback when the login choice dialog is
 * cancelled.
 */
package cn.draritro.commonsdk.platform;

import android.content.DialogInterface;

class LoginCancelListener implements DialogInterface.OnCancelListener {
	final TencentSdkAdapter owner;

	LoginCancelListener(TencentSdkAdapter adapter) {
		super();
		this.owner = adapter;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		owner.callBack.loginOnFinish("关闭登陆界面", 2);

	}

}
