/*
 * A dialog with no title bar whose layout and button ids are looked up by name at runtime. The app
 * must therefore contain the commonsdk_login_dialog layout and the commonsdk_login_qq and
 * commonsdk_login_wx ids.
 */
package cn.draritro.commonsdk.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

/**
 * 腾讯登录的选择框: QQ登录 / 微信登录.
 */
public class LoginDialog extends Dialog {

	public LoginDialog(Activity activity) {
		super(activity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(activity.getResources().getIdentifier("commonsdk_login_dialog", "layout", activity.getPackageName()));
	}

	public void setQqLoginListener(View.OnClickListener listener) {
		// If the id is not found, getIdentifier returns 0, findViewById returns null, and setting
		// the listener throws.
		findViewById(getContext().getResources().getIdentifier("commonsdk_login_qq", "id", getContext().getPackageName())).setOnClickListener(listener);
	}

	public void setWxLoginListener(View.OnClickListener listener) {
		findViewById(getContext().getResources().getIdentifier("commonsdk_login_wx", "id", getContext().getPackageName())).setOnClickListener(listener);
	}
}
