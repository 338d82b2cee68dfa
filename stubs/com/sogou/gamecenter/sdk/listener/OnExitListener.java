/*
 * Plain stand-in for the Sogou game SDK's exit callback (com.sogou.gamecenter.sdk.listener); not the vendor's code.
 * The context is where the stand-in platform asks the user before exiting.
 */
package com.sogou.gamecenter.sdk.listener;

import android.content.Context;

public abstract class OnExitListener {
	public final Context context;

	public OnExitListener(Context context) {
		this.context = context;
	}

	public abstract void onCompleted();
}
