/*
 * Plain stand-in for the Wandoujia SDK's login outcome, written from this project's calls; not the vendor's code.
 */
package com.wandoujia.mariosdk.plugin.api.model.model;

public enum LoginFinishType {
	LOGIN, CANCEL, FAIL
}
