/*
 * Plain stand-in for the Jolo account SDK (com.jolo.account); not the vendor's code.
 * Login answers for the user a test or the example sets (userName, userId); with no user it answers cancelled.
 */
package com.jolo.account;

import android.app.Activity;
import android.content.Intent;

public class Jolo {
	public static String userName;
	public static String userId;

	public interface onAccountResult {
		void onAccount(int retCode, Intent data);
	}

	public static void login(Activity activity, onAccountResult result) {
		if (userName == null) {
			result.onAccount(Activity.RESULT_CANCELED, null);
			return;
		}
		String account = "user_id=" + userId + "&user_name=" + userName;
		Intent data = new Intent();
		data.putExtra("user_name", userName);
		data.putExtra("user_id", userId);
		data.putExtra("user_session", Integer.toHexString((account + System.currentTimeMillis()).hashCode()));
		data.putExtra("signature_string", account);
		data.putExtra("game_signature", Integer.toHexString(account.hashCode()));
		result.onAccount(Activity.RESULT_OK, data);
	}
}
