/*
 * Builds a static message page with fixed placeholder text and a back button tagged 5; rootView is
 * the ScrollView that LayoutUtil.page wraps around it.
 */
package cn.draritro.sdk.layout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.draritro.sdk.LoginAcitivity;

/**
 * 消息页: 静态页面, 返回.
 */
public class MessageLayout {
	public View rootView;

	public MessageLayout(LoginAcitivity context, View.OnClickListener listener) {
		LinearLayout page = LayoutUtil.page(context, "消息");
		TextView text = new TextView(context);
		text.setText("暂无消息");
		page.addView(text);
		LayoutUtil.button(page, "返回", 5, listener);
		rootView = (View) page.getParent();
	}
}
