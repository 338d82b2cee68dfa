/*
 * Process-wide map from a string key to a decoded Bitmap; this class only adds entries and never
 * removes them.
 */
package cn.draritro.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * 按文件路径缓存已解码的图片
 */
public class BitmapCache {
	private static BitmapCache instance;
	private final Map bitmaps = new HashMap();

	/**
	 * The context is neither stored nor used; every caller gets the same instance.
	 */
	public static synchronized BitmapCache getInstance(Context context) {
		if (instance == null) {
			instance = new BitmapCache();
		}
		return instance;
	}

	public synchronized Bitmap get(String path) {
		return (Bitmap) bitmaps.get(path);
	}

	public synchronized void put(String path, Bitmap bitmap) {
		bitmaps.put(path, bitmap);
	}
}
