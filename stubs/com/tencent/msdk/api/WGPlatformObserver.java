/*
 * Plain stand-in for the Tencent MSDK's observer, written from this project's calls; not the vendor's code.
 */
package com.tencent.msdk.api;

import com.tencent.msdk.remote.api.RelationRet;

public interface WGPlatformObserver {
	void OnLoginNotify(LoginRet ret);

	void OnRelationNotify(RelationRet ret);

	void OnWakeupNotify(WakeupRet ret);
}
