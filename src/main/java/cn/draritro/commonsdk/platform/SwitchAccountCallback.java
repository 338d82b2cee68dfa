package cn.draritro.commonsdk.platform;

/**
 * The switched-to 360 account goes through the same token check as a login.
 */
class SwitchAccountCallback extends LoginCallback {

	/**
	 * Adds nothing, so a switch and a login share onTokenResponse.
	 */
	SwitchAccountCallback(QihooSdkAdapter sdk) {
		super(sdk);
	}
}
