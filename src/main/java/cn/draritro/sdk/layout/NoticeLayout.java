/*
 * Builds the notice page, whose title and body are set later, followed by an enter-game button
 * tagged 15.
 */
package cn.draritro.sdk.layout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.draritro.sdk.LoginAcitivity;

/**
 * 登录后的公告: 标题, 内容, 进入游戏.
 */
public class NoticeLayout {
	public View rootView;
	private TextView titleView;
	private TextView contentView;

	public NoticeLayout(LoginAcitivity context, View.OnClickListener listener) {
		LinearLayout page = LayoutUtil.page(context, "公告");
		// LayoutUtil.page adds the title TextView as the first child, so index 0 reuses it instead
		// of adding a second heading.
		titleView = (TextView) page.getChildAt(0);
		contentView = new TextView(context);
		page.addView(contentView);
		LayoutUtil.button(page, "进入游戏", 15, listener);
		rootView = (View) page.getParent();
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setContent(String content) {
		contentView.setText(content);
	}
}
