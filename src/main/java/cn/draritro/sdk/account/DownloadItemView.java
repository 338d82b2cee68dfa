/*
 * Builds one list row in code: a 48dp icon, a vertical column of name, star rating and details,
 * and a trailing button. The setters only forward values to these child views. The button is
 * public so the caller can set its text and click handling.
 */
package cn.draritro.sdk.account;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.draritro.sdk.util.DimenUtil;

/**
 * 更多游戏列表的一行：图标、名称、评分、详情和下载按钮
 */
public class DownloadItemView extends LinearLayout {
	public Button actionButton;
	private ImageView icon;
	private TextView name;
	private StarRatingView rating;
	private TextView details;

	public DownloadItemView(Context context) {
		super(context);
		setGravity(Gravity.CENTER_VERTICAL);
		// 8dp converted to pixels, used for both the row padding and the info column's side
		// padding.
		int pad = DimenUtil.dip2px(context, 8);
		setPadding(pad, pad, pad, pad);
		icon = new ImageView(context);
		addView(icon, DimenUtil.dip2px(context, 48), DimenUtil.dip2px(context, 48));
		LinearLayout info = new LinearLayout(context);
		info.setOrientation(VERTICAL);
		info.setPadding(pad, 0, pad, 0);
		name = new TextView(context);
		name.setTextColor(0xff333333);
		info.addView(name);
		rating = new StarRatingView(context);
		info.addView(rating);
		details = new TextView(context);
		details.setTextColor(0xff999999);
		info.addView(details);
		// Width 0 with weight 1 lets the info column take all the width between the icon and the
		// button.
		addView(info, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		actionButton = new Button(context);
		actionButton.setTextColor(0xffffffff);
		addView(actionButton);
	}

	public void setIcon(Drawable drawable) {
		icon.setImageDrawable(drawable);
	}

	public void setName(String text) {
		name.setText(text);
	}

	public void setRating(int level) {
		rating.setStars(level);
	}

	public void setDetails(String description, String summary) {
		// Joined with two spaces; a null argument would appear as the text null.
		details.setText(description + "  " + summary);
	}
}
