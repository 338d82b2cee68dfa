/*
 * Builds the agreement page: a back button tagged 5 above a scrolling text view that setText fills
 * later.
 */
package cn.draritro.sdk.layout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.draritro.sdk.LoginAcitivity;

/**
 * 用户协议: 可滚动的协议文本, 返回.
 */
public class AgreementLayout {
	public View rootView;
	private TextView textView;

	public AgreementLayout(LoginAcitivity context, View.OnClickListener listener) {
		LinearLayout page = LayoutUtil.page(context, "用户协议");
		LayoutUtil.button(page, "返回", 5, listener);
		ScrollView scroll = new ScrollView(context);
		textView = new TextView(context);
		scroll.addView(textView);
		page.addView(scroll);
		// LayoutUtil.page wraps the page in a ScrollView, so that wrapper is the view to show.
		rootView = (View) page.getParent();
	}

	public void setText(String text) {
		textView.setText(text);
	}
}
