/*
 * A floating logo image placed through the activity's WindowManager. Touches are tracked in raw
 * screen coordinates. Once the finger moves more than 10 pixels on either axis, the logo follows
 * it, the popup is dismissed and the release is consumed so no click fires. A plain tap reaches
 * onClick, which passes the current window position to FloatWindowManager. setWindowParams must be
 * called before any touch or click, since both read windowParams.
 */
package cn.draritro.sdk.account;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.draritro.sdk.FloatWindowManager;

/**
 * 悬浮在游戏上的标志: 可拖动, 点击打开浮标菜单
 */
public class LogoView extends ImageView implements View.OnClickListener {
	/**
	 * Static, so it holds the width of the last logo created.
	 */
	public static int logoWidth;
	public WindowManager.LayoutParams windowParams;
	private Activity activity;
	private String fromId;
	private String gameId;
	private float downX;
	private float downY;
	private int startX;
	private int startY;
	private boolean dragged;

	public LogoView(Activity activity, String fromId, String gameId) {
		super(activity);
		this.activity = activity;
		this.fromId = fromId;
		this.gameId = gameId;
		setImageResource(activity.getResources().getIdentifier("kkk_suspend_n", "drawable", activity.getPackageName()));
		// The drawable's intrinsic width, in pixels.
		logoWidth = getDrawable().getIntrinsicWidth();
		setOnClickListener(this);
	}

	public void setWindowParams(WindowManager.LayoutParams params) {
		windowParams = params;
	}

	public void updatePosition(int x, int y) {
		windowParams.x = x;
		windowParams.y = y;
		activity.getWindowManager().updateViewLayout(this, windowParams);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getRawX();
			downY = event.getRawY();
			// Window position at touch-down; each move is applied as an offset from it.
			startX = windowParams.x;
			startY = windowParams.y;
			dragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			int dx = (int) (event.getRawX() - downX);
			int dy = (int) (event.getRawY() - downY);
			// Once set, it stays true until the next down: a move of dx 15 sets it, and a later
			// move back to dx 3 still drags.
			dragged = dragged || Math.abs(dx) > 10 || Math.abs(dy) > 10;
			if (dragged) {
				FloatWindowManager.dismissPopup();
				// For example, start x 100 and dx 15 put the window at x 115.
				updatePosition(startX + dx, startY + dy);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragged) {
				// Returning true skips super's handling, which is what would fire the click.
				return true;
			}
			break;
		}
		return super.onTouchEvent(event);
	}

	public void onClick(View v) {
		FloatWindowManager.onLogoClick(activity, new int[] { windowParams.x, windowParams.y }, this, fromId, gameId);
	}
}
