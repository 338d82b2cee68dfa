/*
 * Plain stand-in for the Sogou game SDK's floating switch-user button (com.sogou.gamecenter.sdk); not the vendor's
 * code. A "切换账号" button laid over the game's screen at the given height; pressing it switches to the account a
 * test or the example sets.
 */
package com.sogou.gamecenter.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.sogou.gamecenter.sdk.listener.SwitchUserListener;

public class FloatSwitchUser {
	private final Button button;

	FloatSwitchUser(final Activity activity, final SwitchUserListener listener, int y) {
		button = new Button(activity);
		button.setText("切换账号");
		button.setY(y);
		button.setVisibility(View.GONE);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SogouGamePlatform.getInstance().switchUser(activity, listener);
			}
		});
		((ViewGroup) activity.findViewById(android.R.id.content)).addView(button, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void show() {
		button.setVisibility(View.VISIBLE);
	}

	public void hide() {
		button.setVisibility(View.GONE);
	}
}
