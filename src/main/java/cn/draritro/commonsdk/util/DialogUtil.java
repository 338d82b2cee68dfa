/*
 * Shows an indeterminate progress dialog that the user can cancel, with the given title and
 * message; cancelListener runs when the user cancels it.
 */
package cn.draritro.commonsdk.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

public class DialogUtil {

	public static ProgressDialog showProgressDialog(Activity activity, String title, String msg, DialogInterface.OnCancelListener cancelListener) {
		return ProgressDialog.show(activity, title, msg, true, true, cancelListener);
	}
}
