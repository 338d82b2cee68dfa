/*
 * Plain stand-in for the vivo login screen, written from this project's calls; not the vendor's code. It signs in
 * `user` (null: the player backs out) and tells the registered account listener.
 */
package com.vivo.account.base.activity;

import java.util.UUID;

import android.app.Activity;
import android.os.Bundle;

import com.vivo.account.base.accounts.OnVivoAccountChangedListener;
import com.vivo.account.base.accounts.VivoAccountManager;

public class LoginActivity extends Activity {
	public static String user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		OnVivoAccountChangedListener listener = VivoAccountManager.getInstance(this).listener;
		if (getIntent().getBooleanExtra("switchAccount", false)) {
			listener.onAccountRemove(true);
		}
		if (user == null) {
			listener.onAccountLoginCancled();
		} else {
			listener.onAccountLogin(user, "vivo" + Math.abs(user.hashCode()), UUID.randomUUID().toString());
		}
		finish();
	}
}
