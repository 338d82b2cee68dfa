/*
 * A centered row of a small spinner and loading text, used as a list footer; the list's scroll and
 * load code switch its visibility.
 */
package cn.draritro.sdk.account;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.draritro.sdk.util.DimenUtil;

/**
 * 列表底部的"正在加载"行, 翻到底部加载下一页时显示
 */
public class FooterView extends LinearLayout {

	public FooterView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		int pad = DimenUtil.dip2px(context, 8);
		setPadding(pad, pad, pad, pad);
		addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
		TextView text = new TextView(context);
		text.setText("正在加载...");
		text.setTextColor(0xff666666);
		addView(text);
	}
}
