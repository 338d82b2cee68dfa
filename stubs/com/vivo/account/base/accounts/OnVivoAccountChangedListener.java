/*
 * Plain stand-in for the vivo account listener, written from this project's calls; not the vendor's code.
 */
package com.vivo.account.base.accounts;

public interface OnVivoAccountChangedListener {
	void onAccountLogin(String userName, String userId, String token);

	void onAccountLoginCancled();

	void onAccountRemove(boolean isRemoved);
}
