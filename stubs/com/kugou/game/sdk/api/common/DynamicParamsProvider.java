/*
 * Plain stand-in for the KuGou game SDK's per-order parameter source; not the vendor's code.
 */
package com.kugou.game.sdk.api.common;

public interface DynamicParamsProvider {
	String createNewOrderId();

	String getExtension1();

	String getExtension2();

	String getRoleName();

	int getServerId();
}
