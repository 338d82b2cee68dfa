/*
 * Plain stand-in for the Tencent MSDK's platform ids, written from this project's calls; not the vendor's code.
 */
package com.tencent.msdk;

public class WeGame {
	public static final int QQPLATID = 1;
	public static final int WXPLATID = 2;
}
