/*
 * Collects a snapshot of the device when the object is constructed. It gathers the telephony
 * identifiers, the SIM operator category, screen metrics, the MAC address, the host app's version,
 * a last known location and a creation timestamp in seconds. Everything is read once from the
 * given Context, so later changes on the device are not reflected. getSimOperatorType can also be
 * called on its own, and it catches every exception.
 */
package cn.draritro.sdk.entry;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.draritro.sdk.util.DeviceUtil;
import cn.draritro.sdk.util.LocationUtil;
import cn.draritro.sdk.util.LogUtil;

import java.io.Serializable;

public class DeviceInfo implements Serializable {
	public String imei;
	public String imsi;
	public double latitude = 0; // 纬度
	public double longitude = 0; // 经度
	/**
	 * Built at field initialisation, before the constructor body runs; brand "Foo" and model "X1"
	 * give "Foo X1".
	 */
	public String deviceModel = (new StringBuffer().append(Build.BRAND).append(" ").append(Build.MODEL)).toString(); // 设备型号
	/** 系统 */
	public String osVersion = Build.VERSION.RELEASE;
	public String extraInfo;

	public String operatorType; // 1：移动；2：联通；3：电信；4：其它

	public String timestamp;// 时间戳（秒）

	public int screenWidth;// 屏幕分辨率
	public int densityDpi;// 屏幕密度
	public int screenHeight;
	/** 网卡地址 */
	public String macAddress;
	/** 客户端版本号 */
	public int versionCode;
	/** 客户端版本名 */
	public String versionName;
	public String accountKey;

	public DeviceInfo(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		imsi = telephonyManager.getSubscriberId(); // imsi 移动网络识别号
		imei = telephonyManager.getDeviceId(); // imei 手机的机器码
		operatorType = getSimOperatorType(context);
		// Integer division drops the milliseconds, so 12345678 ms becomes the string "12345".
		timestamp = "" + System.currentTimeMillis() / 1000;
		LogUtil.log("imsi --> " + imsi);

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);

		densityDpi = dm.densityDpi;
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		macAddress = DeviceUtil.getMacAddress(context);

		PackageManager pm = context.getPackageManager();
		PackageInfo packageInfo;
		// If the package lookup fails, versionName stays null and versionCode keeps its default of
		// 0.
		try {
			packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.fillInStackTrace();
		}

		Location location = LocationUtil.getLocation(context);
		// Without a location, latitude and longitude keep their 0 defaults.
		if (location != null) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
		}
	}

	/**
	 * 获取运营商类型
	 */
	public static String getSimOperatorType(Context context) {
		// Starts at "4", the 其它 category. That value is returned for an empty operator string, for
		// a code not listed below, and when any exception is caught, such as a null operator
		// string.
		String simId = "4";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String simOperator = telephonyManager.getSimOperator();
			if (simOperator.length() > 0) {
				if (simOperator.equals("46000") || simOperator.equals("46002")) {
					simId = "1";// 移动
				} else if (simOperator.equals("46001")) {
					simId = "2";// 联通
				} else if (simOperator.equals("46003")) {
					simId = "3";// 电信
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return simId;
	}
}
