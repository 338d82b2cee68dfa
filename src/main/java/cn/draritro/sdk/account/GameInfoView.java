/*
 * Lays out a game's detail page vertically in code, in this order: back button, name, star rating,
 * type/size/version line, screenshot gallery, then two text blocks. The gallery is filled later
 * through setAdapter, and the back button gets its listener through setListener.
 */
package cn.draritro.sdk.account;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.draritro.sdk.AccountActivity;
import cn.draritro.sdk.entry.GameDetail;
import cn.draritro.sdk.entry.GameItem;

/**
 * 游戏详情: 名称, 评分, 类型大小版本, 截图和介绍; 返回键 tag 7
 */
public class GameInfoView extends LinearLayout {
	public Gallery gallery;
	private Button backButton;

	public GameInfoView(AccountActivity activity, GameItem gameEntry, GameDetail detail, int state) {
		super(activity);
		setOrientation(VERTICAL);
		setBackgroundColor(0xffffffff);
		backButton = new Button(activity);
		backButton.setText("返回");
		// Uses the same tag 7 as the title bar's back button, so one listener can handle both.
		backButton.setTag(7);
		addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		text(detail.name, 20);
		StarRatingView stars = new StarRatingView(activity);
		// Parses the star string as a float and truncates it, so "4.5" shows 4 stars; a
		// non-numeric value throws NumberFormatException.
		stars.setStars((int) Float.parseFloat(gameEntry.star));
		addView(stars);
		// Type, size and version are joined with two spaces.
		text(detail.type + "  " + detail.size + "  " + detail.version, 14);
		gallery = new Gallery(activity);
		gallery.setSpacing(10);
		addView(gallery);
		text(detail.intro, 14);
		text(detail.content, 14);
	}

	private void text(String value, int size) {
		TextView view = new TextView(getContext());
		view.setText(value);
		view.setTextSize(size);
		view.setTextColor(0xff333333);
		addView(view);
	}

	public void setAdapter(BaseAdapter adapter) {
		gallery.setAdapter(adapter);
	}

	public void setListener(View.OnClickListener listener) {
		backButton.setOnClickListener(listener);
	}
}
