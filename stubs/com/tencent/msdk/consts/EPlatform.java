/*
 * Plain stand-in for the Tencent MSDK's login platforms, written from this project's calls; not the vendor's code.
 */
package com.tencent.msdk.consts;

import com.tencent.msdk.WeGame;

public enum EPlatform {
	ePlatform_None(0), ePlatform_QQ(WeGame.QQPLATID), ePlatform_Weixin(WeGame.WXPLATID);

	private final int val;

	EPlatform(int val) {
		this.val = val;
	}

	public int val() {
		return val;
	}
}
