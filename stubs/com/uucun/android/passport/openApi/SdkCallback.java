/*
 * Plain stand-in for the uucun passport's result callback, written from this project's calls; not the vendor's code.
 */
package com.uucun.android.passport.openApi;

public abstract class SdkCallback {
	public abstract void onResult(boolean success);
}
