/*
 * Builds a horizontal title bar with a back button, a centered title and a return-to-game button.
 * Both buttons share the caller's click listener and carry integer tags 7 and 8 so the listener
 * can tell them apart.
 */
package cn.draritro.sdk.account;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 用户中心的标题栏: 返回 (tag 7), 标题, 返回游戏 (tag 8)
 */
public class AccountView extends LinearLayout {
	private Button backButton;

	public AccountView(Context context, View.OnClickListener listener) {
		super(context);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundColor(0xff2c3e50);
		backButton = button("返回", 7, listener);
		TextView title = new TextView(context);
		title.setText("用户中心");
		title.setTextSize(18);
		title.setTextColor(0xffffffff);
		title.setGravity(Gravity.CENTER);
		// Width 0 with weight 1 gives the title all the space left between the two buttons.
		addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		button("返回游戏", 8, listener);
	}

	private Button button(String text, int tag, View.OnClickListener listener) {
		Button button = new Button(getContext());
		button.setText(text);
		button.setTag(tag);
		button.setOnClickListener(listener);
		addView(button);
		return button;
	}

	public void setBackEnabled(boolean enabled) {
		// INVISIBLE rather than GONE keeps the button's space, so the title does not shift when
		// back is hidden.
		backButton.setVisibility(enabled ? VISIBLE : INVISIBLE);
	}
}
