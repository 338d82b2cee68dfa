/*
 * Builds the phone-registration page with account, phone and code fields, plus next (8) and back
 * (9) buttons. The get-code button, tagged 10, is exposed so the activity can change its text and
 * enable or disable it during a countdown.
 */
package cn.draritro.sdk.layout;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.draritro.sdk.LoginAcitivity;

/**
 * 手机注册: 账号, 手机号, 验证码(获取验证码按钮倒计时), 下一步, 返回.
 */
public class PhoneRegisterLayout {
	public View rootView;
	public View codeButton;
	private EditText accountInput;
	private EditText phoneInput;
	private EditText codeInput;

	public PhoneRegisterLayout(LoginAcitivity context, View.OnClickListener listener) {
		LinearLayout page = LayoutUtil.page(context, "手机注册");
		accountInput = LayoutUtil.input(page, "请输入账号", false);
		phoneInput = LayoutUtil.input(page, "请输入手机号", false);
		// Switches the field to a phone keypad.
		phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
		LinearLayout row = new LinearLayout(context);
		// The row is horizontal by default, so the code field takes the width the button leaves.
		codeInput = LayoutUtil.input(row, "请输入验证码", false);
		codeButton = LayoutUtil.button(row, "获取验证码", 10, listener);
		page.addView(row);
		LayoutUtil.button(page, "下一步", 8, listener);
		LayoutUtil.button(page, "返回", 9, listener);
		rootView = (View) page.getParent();
	}

	public String getAccount() {
		return accountInput.getText().toString().trim();
	}

	public String getPhone() {
		return phoneInput.getText().toString().trim();
	}

	public String getCode() {
		return codeInput.getText().toString().trim();
	}

	/**
	 * LayoutUtil.button returns a Button, so casting the stored View back is valid.
	 */
	public void setCodeButtonText(String text) {
		((Button) codeButton).setText(text);
	}

	public void setCodeButtonEnabled(boolean enabled) {
		codeButton.setEnabled(enabled);
	}
}
