/*
 * Builds the account-login page and exposes its widgets so the activity can fill and read them.
 * The arrow in the account row is tagged 1 and the buttons 3, 4, 7 and 12; every click goes to the
 * one listener passed in.
 */
package cn.draritro.sdk.layout;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.draritro.sdk.LoginAcitivity;

/**
 * 登录主界面: 账号(带下拉已存账号), 密码, 记住密码, 登录/快速注册/手机注册/消息.
 */
public class LoginLayout {
	public View rootView;
	public View accountRow;
	public EditText accountInput;
	public EditText passwordInput;
	public ImageView arrowImage;
	public CheckBox rememberCheckBox;

	public LoginLayout(LoginAcitivity context, View.OnClickListener listener) {
		LinearLayout page = LayoutUtil.page(context, "账号登录");
		// A new LinearLayout is horizontal, so LayoutUtil.input gives the account field zero width
		// and weight 1, leaving the arrow its natural width.
		LinearLayout row = new LinearLayout(context);
		accountInput = LayoutUtil.input(row, "请输入账号", false);
		arrowImage = new ImageView(context);
		// The arrow image is looked up by resource name in the host app's drawables.
		arrowImage.setImageResource(context.getResources().getIdentifier("kkk_login_pull", "drawable", context.getPackageName()));
		arrowImage.setTag(1);
		arrowImage.setOnClickListener(listener);
		row.addView(arrowImage);
		page.addView(row);
		accountRow = row;
		passwordInput = LayoutUtil.input(page, "请输入密码", true);
		rememberCheckBox = LayoutUtil.check(page, "记住密码");
		LayoutUtil.button(page, "登录", 3, listener);
		LayoutUtil.button(page, "快速注册", 4, listener);
		LayoutUtil.button(page, "手机注册", 7, listener);
		LayoutUtil.button(page, "消息", 12, listener);
		rootView = (View) page.getParent();
	}

	public String getAccount() {
		return accountInput.getText().toString().trim();
	}

	public String getPassword() {
		return passwordInput.getText().toString().trim();
	}

	/**
	 * Writes the same text into both the account and the password field.
	 */
	public void setInput(String text) {
		accountInput.setText(text);
		passwordInput.setText(text);
	}
}
