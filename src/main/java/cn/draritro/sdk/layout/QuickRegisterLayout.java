/*
 * Builds the quick-register page with account and password fields, an agreement check box, and
 * buttons tagged 13 (view agreement), 6 (enter game) and 5 (back).
 */
package cn.draritro.sdk.layout;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.draritro.sdk.LoginAcitivity;

/**
 * 快速注册: 账号, 密码, 同意协议, 查看协议, 进入游戏, 返回.
 */
public class QuickRegisterLayout {
	public View rootView;
	public CheckBox agreementCheck;
	private EditText accountInput;
	private EditText passwordInput;

	public QuickRegisterLayout(LoginAcitivity context, View.OnClickListener listener) {
		LinearLayout page = LayoutUtil.page(context, "快速注册");
		accountInput = LayoutUtil.input(page, "请输入账号", false);
		passwordInput = LayoutUtil.input(page, "请输入密码", true);
		// LayoutUtil.check starts the box ticked; the field is public so the activity can read
		// whether it is still checked.
		agreementCheck = LayoutUtil.check(page, "同意<Demo网络服务协议>");
		LayoutUtil.button(page, "查看协议", 13, listener);
		LayoutUtil.button(page, "进入游戏", 6, listener);
		LayoutUtil.button(page, "返回", 5, listener);
		rootView = (View) page.getParent();
	}

	public String getAccount() {
		return accountInput.getText().toString().trim();
	}

	public String getPassword() {
		return passwordInput.getText().toString().trim();
	}
}
