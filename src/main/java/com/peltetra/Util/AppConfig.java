/*
 * Holds two process-wide URL strings, both empty until assigned; SdkApi reads baseUrl and both
 * reads and overwrites orderUrl.
 */
package com.peltetra.Util;

public final class AppConfig {
	public static String orderUrl = "";
	public static String baseUrl = "";
}
