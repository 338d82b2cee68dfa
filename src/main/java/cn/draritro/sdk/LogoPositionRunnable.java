package cn.draritro.sdk;

import android.app.Activity;

/**
 * Reapplies the stored logo position after the 500 ms delay.
 */
final class LogoPositionRunnable implements Runnable {
	final Activity activity;

	LogoPositionRunnable(Activity activity) {
		this.activity = activity;
	}

	public void run() {
		if (FloatWindowManager.logoView != null)
			FloatWindowManager.logoView.updatePosition(FloatWindowManager.layoutParams.x, FloatWindowManager.layoutParams.y);
	}
}
