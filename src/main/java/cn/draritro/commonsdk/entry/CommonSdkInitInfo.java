/*
 * Options for an adapter's init; the manager also reads debug and passes it to setDebugMode after
 * init.
 */
package cn.draritro.commonsdk.entry;

public class CommonSdkInitInfo {
	private int location;
	private boolean landScape;
	private int rate;
	private String productName;
	/**
	 * BasicChannelSdk channels copy this into Logger.debug.
	 */
	private boolean debug;

	public int getLocation() {
		return location;
	}

	public void setLocation(int location) {
		this.location = location;
	}

	public boolean isLandScape() {
		return landScape;
	}

	public void setLandScape(boolean landScape) {
		this.landScape = landScape;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public boolean isDebug() {
		return debug;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}
}
