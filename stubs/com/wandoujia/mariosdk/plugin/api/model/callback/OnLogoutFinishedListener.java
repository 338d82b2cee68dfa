/*
 * Plain stand-in for the Wandoujia SDK's logout callback, written from this project's calls; not the vendor's code.
 */
package com.wandoujia.mariosdk.plugin.api.model.callback;

import com.wandoujia.mariosdk.plugin.api.model.model.LogoutFinishType;

public interface OnLogoutFinishedListener {
	void onLoginFinished(LogoutFinishType type);
}
