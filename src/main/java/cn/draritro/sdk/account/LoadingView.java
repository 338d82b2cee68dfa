/*
 * A centered spinner and text that either shows loading or becomes a tap-to-retry prompt using the
 * caller's listener.
 */
package cn.draritro.sdk.account;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中: 转圈和提示文字; 加载失败时改为点击重试
 */
public class LoadingView extends LinearLayout {
	private ProgressBar progressBar;
	private TextView textView;

	public LoadingView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		progressBar = new ProgressBar(context);
		addView(progressBar);
		textView = new TextView(context);
		textView.setTextColor(0xff666666);
		addView(textView);
	}

	public void showLoading() {
		setVisibility(VISIBLE);
		progressBar.setVisibility(VISIBLE);
		textView.setText("正在加载...");
		// Clears any retry listener so that taps during loading do nothing.
		setOnClickListener(null);
	}

	/**
	 * Does not change visibility, so the view must already be shown for the prompt to appear.
	 */
	public void showRetry(View.OnClickListener listener) {
		progressBar.setVisibility(GONE);
		textView.setText("加载失败，点击重试");
		setOnClickListener(listener);
	}
}
