package cn.draritro.sdk.util;

import android.os.Handler;

/**
 * 图片加载完成的通知: ImageLoader 发送的消息 arg1 为图片宽度
 */
public abstract class ImageHandler extends Handler {
	public int width;
}
