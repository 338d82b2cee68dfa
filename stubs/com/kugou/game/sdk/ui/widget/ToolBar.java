/*
 * Plain stand-in for the KuGou game SDK's floating tool bar; not the vendor's code. It adds a small label
 * over the game's screen.
 */
package com.kugou.game.sdk.ui.widget;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

public class ToolBar {
	private final Activity activity;
	private final TextView view;

	public ToolBar(Activity activity, int position) {
		this.activity = activity;
		view = new TextView(activity);
		view.setText("酷狗");
	}

	public void show() {
		activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void setCustomViewVisibility(int visibility) {
	}
}
