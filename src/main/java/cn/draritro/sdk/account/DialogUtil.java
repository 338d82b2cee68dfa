/*
 * Static helpers that show a progress dialog and a non-cancelable notice whose OK button can also
 * finish the activity. The pay-success and card notices pass fixed texts through showMessage.
 */
package cn.draritro.sdk.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 进度框, 提示框和支付成功提示框.
 */
public final class DialogUtil {

	public static Dialog showProgressDialog(Context context, String message, boolean cancelable) {
		// Shows an indeterminate spinner with an empty title; cancelable decides whether Back
		// dismisses it.
		return ProgressDialog.show(context, "", message, true, cancelable);
	}

	/**
	 * finish: pressing OK also closes the activity (final pay results).
	 */
	public static void showMessage(final Activity activity, String message, final boolean finish) {
		// Not cancelable, so the OK button is the only way to close it.
		new AlertDialog.Builder(activity).setTitle("温馨提示").setMessage(message).setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (finish) {
							activity.finish();
						}
					}
				}).show();
	}

	public static void showPaySuccess(Activity activity) {
		showMessage(activity, "支付成功", true);
	}

	public static void showGiftDialog(Context context) {
		// The context must be an Activity, or the cast throws ClassCastException.
		new GiftDialog((Activity) context).show();
	}

	/** 领取到的新手卡号 */
	public static void showCard(Activity activity, String card) {
		showMessage(activity, "领取成功，新手卡号：" + card, false);
	}
}
