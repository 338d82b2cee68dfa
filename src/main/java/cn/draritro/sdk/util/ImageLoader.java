/*
 * Loads remote images on the shared pool and caches each one in BitmapCache under url#width,
 * scaled to the requested width. There is one loader per type, each with its own handler and
 * in-flight set. loadBitmap returns the cached bitmap, or null after notifying the handler later.
 */
package cn.draritro.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.Gallery;

import cn.draritro.sdk.task.TaskExecutor;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;

/**
 * 网络图片加载: 按宽度缩放后缓存, 加载完成后通知 ImageHandler
 */
public class ImageLoader {
	private static HashMap loaders = new HashMap();
	private Context context;
	private ImageHandler handler;
	private HashSet loading = new HashSet();

	public static synchronized ImageLoader getInstance(Context context, int type) {
		ImageLoader loader = (ImageLoader) loaders.get(type);
		if (loader == null) {
			loader = new ImageLoader();
			loader.context = context.getApplicationContext();
			loaders.put(type, loader);
		}
		return loader;
	}

	public void setHandler(ImageHandler handler) {
		this.handler = handler;
	}

	/**
	 * 已缓存时直接返回, 否则在后台下载并返回 null; sampleSize 为解码时的缩小倍数
	 */
	public synchronized Bitmap loadBitmap(final String url, final int width, int position, final int sampleSize) {
		final String key = url + "#" + width;
		Bitmap bitmap = BitmapCache.getInstance(context).get(key);
		// A key already in the loading set is being fetched, so a repeat call returns null without
		// starting a second download.
		if (bitmap != null || !loading.add(key)) {
			return bitmap;
		}
		TaskExecutor.getInstance().execute(new Runnable() {
			public void run() {
				Bitmap loaded = null;
				try {
					InputStream in = new URL(url).openStream();
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = sampleSize;
					loaded = BitmapFactory.decodeStream(in, null, options);
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				synchronized (ImageLoader.this) {
					// The key is cleared before the result is checked, so a failed download is
					// retried by the next call.
					loading.remove(key);
				}
				if (loaded != null) {
					BitmapCache.getInstance(context).put(key, Bitmap.createScaledBitmap(loaded, width,
							Math.max(1, loaded.getHeight() * width / loaded.getWidth()), true));
					// The message carries the width in arg1 and the position in arg2; setHandler
					// must have been called before any download finishes.
					handler.sendMessage(handler.obtainMessage(0, width, position));
				}
			}
		});
		return null;
	}

	/** 未加载出图片时占位的大小 */
	public ViewGroup.LayoutParams getLayoutParams() {
		return new Gallery.LayoutParams(DimenUtil.dip2px(context, 120), DimenUtil.dip2px(context, 200));
	}
}
