package com.cyverex.gameapi.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class RayMetaUtil {

	/**
	 * Reads the manifest meta-data value under key as "int", "float", "boolean" or (any other type)
	 * string; null when there is none.
	 */
	public static String getMetaValue(Context context, String key, String valueType) {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			if (metaData == null || !metaData.containsKey(key)) {
				return null;
			}
			if (valueType.equals("int")) {
				return String.valueOf(metaData.getInt(key));
			} else if (valueType.equals("float")) {
				return String.valueOf(metaData.getFloat(key));
			} else if (valueType.equals("boolean")) {
				return String.valueOf(metaData.getBoolean(key));
			}
			return metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
