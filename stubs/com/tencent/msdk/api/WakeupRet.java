/*
 * Plain stand-in for the Tencent MSDK's wake-up notice, written from this project's calls; not the vendor's code.
 */
package com.tencent.msdk.api;

public class WakeupRet {
}
