/*
 * Builds the set-password page. Its button tags, 14 to confirm and 9 to go back, reach the shared
 * listener, which can then read getPassword.
 */
package cn.draritro.sdk.layout;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.draritro.sdk.LoginAcitivity;

/**
 * 手机注册后设置密码: 密码, 确定, 返回.
 */
public class BindLayout {
	public View rootView;
	private EditText passwordInput;

	public BindLayout(LoginAcitivity context, View.OnClickListener listener) {
		LinearLayout page = LayoutUtil.page(context, "设置密码");
		passwordInput = LayoutUtil.input(page, "请输入密码", true);
		LayoutUtil.button(page, "确定", 14, listener);
		LayoutUtil.button(page, "返回", 9, listener);
		rootView = (View) page.getParent();
	}

	public String getPassword() {
		// Surrounding spaces are trimmed before the password is returned.
		return passwordInput.getText().toString().trim();
	}
}
