/*
 * Reads the Wi-Fi MAC address from the current connection info, using the application context's
 * WifiManager.
 */
package cn.draritro.sdk.util;

import android.content.Context;
import android.net.wifi.WifiManager;

public class DeviceUtil {

	public static String getMacAddress(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		return wifi.getConnectionInfo().getMacAddress();
	}
}
