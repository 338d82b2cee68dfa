/*
 * When the popup window is dismissed, the activity's image switches back to "kkk_login_pull".
 */
package cn.draritro.sdk;

import android.widget.PopupWindow;

class DismissListener implements PopupWindow.OnDismissListener {
	final LoginAcitivity activity;

	DismissListener(LoginAcitivity activity) {
		this.activity = activity;
	}

	public void onDismiss() {
		this.activity.setImageByName( "kkk_login_pull");
	}
}
