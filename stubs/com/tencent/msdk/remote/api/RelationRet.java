/*
 * Plain stand-in for the Tencent MSDK's relation result, written from this project's calls; not the vendor's code.
 */
package com.tencent.msdk.remote.api;

public class RelationRet {
	public String desc;
}
