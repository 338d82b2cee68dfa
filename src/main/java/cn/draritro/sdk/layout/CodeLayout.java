/*
 * Builds a titled verification-code page whose single confirm button carries the caller's tag, so
 * one class can back several flows.
 */
package cn.draritro.sdk.layout;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 用户中心绑定/解绑手机的验证码页: 验证码, 确定 (tag).
 */
public class CodeLayout {
	public View rootView;
	private EditText codeInput;

	public CodeLayout(Context context, View.OnClickListener listener, String title, int tag) {
		LinearLayout page = LayoutUtil.page(context, title);
		codeInput = LayoutUtil.input(page, "请输入验证码", false);
		LayoutUtil.button(page, "确定", tag, listener);
		rootView = (View) page.getParent();
	}

	public String getCode() {
		// The code comes back trimmed; it is not validated here.
		return codeInput.getText().toString().trim();
	}
}
