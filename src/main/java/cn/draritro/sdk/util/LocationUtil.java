/*
 * Returns the last known network location only if coarse location is granted; it doesn't request a
 * new fix, so the result can be null or stale.
 */
package cn.draritro.sdk.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

public class LocationUtil {

	/** 最近一次网络定位，没有定位或没有权限时为 null */
	public static Location getLocation(Context context) {
		if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return null;
		}
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		return manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
	}
}
