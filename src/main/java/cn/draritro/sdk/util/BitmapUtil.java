/*
 * Decodes a local image file at full size with default BitmapFactory options.
 */
package cn.draritro.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {

	/** 文件无法解码时返回 null */
	public static Bitmap decodeFile(Context context, String path) {
		return BitmapFactory.decodeFile(path);
	}
}
