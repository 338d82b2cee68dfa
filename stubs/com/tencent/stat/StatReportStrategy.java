/*
 * Plain stand-in for Tencent MTA's report strategies, written from this project's calls; not the vendor's code.
 */
package com.tencent.stat;

public enum StatReportStrategy {
	APP_LAUNCH
}
