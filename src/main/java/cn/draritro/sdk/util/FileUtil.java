/*
 * Manages cached files. Config JSON goes in the app's private files dir; images and downloaded
 * APKs go in a fixed folder on external storage. The external helpers return null when storage
 * isn't mounted, and exists accepts that null.
 */
package cn.draritro.sdk.util;

import android.content.Context;
import android.os.Environment;

import cn.draritro.sdk.entry.AccountItem;
import cn.draritro.sdk.entry.GameItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * 文件缓存：初始化配置在应用目录，图片和安装包在 SD 卡
 */
public class FileUtil {

	private static File getCacheDir() {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return null;
		}
		File dir = new File(Environment.getExternalStorageDirectory(), "Android/data/acme/cache");
		// mkdirs does nothing when the folder already exists.
		dir.mkdirs();
		return dir;
	}

	private static File getFile(String name) {
		File dir = getCacheDir();
		return dir == null ? null : new File(dir, name);
	}

	public static File getBannerFile(int index, String url) {
		// Hashing the URL gives each URL its own file for the same slot, e.g. "banner_2_" followed
		// by 32 hex digits.
		return getFile("banner_" + index + "_" + Md5Util.md5(url));
	}

	public static File getIconFile(int id, String url) {
		return getFile("icon_" + id + "_" + Md5Util.md5(url));
	}

	public static File getApkFile(GameItem item, String url) {
		return getFile(item.id + "_" + Md5Util.md5(url) + ".apk");
	}

	public static boolean exists(File file) {
		return file != null && file.exists();
	}

	public static void saveConfig(Context context, String json) {
		try {
			// Replaces any earlier config in full.
			FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), "kkk_config"));
			out.write(json.getBytes("UTF-8"));
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String readConfig(Context context) {
		File file = new File(context.getFilesDir(), "kkk_config");
		try {
			// Returns null when no config has been saved yet or when reading fails.
			return file.exists() ? StreamUtil.readString(new FileInputStream(file)) : null;
		} catch (Exception e) {
			return null;
		}
	}

	/** 旧版本保存在 SD 卡上的最近用户 */
	public static AccountItem readSavedUser(Context context) {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return null;
		}
		ArrayList accounts = UserFileStore.getInstance(Environment.getExternalStorageDirectory()
				+ "/Android/data/acme/USER.DAT").getAccounts();
		// Only the first stored account is used; an empty store gives null.
		return accounts.isEmpty() ? null : (AccountItem) accounts.get(0);
	}
}
