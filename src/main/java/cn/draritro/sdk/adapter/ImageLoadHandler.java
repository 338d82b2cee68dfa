/*
 * Receives ImageLoader results for ImageListAdapter and redraws the list only when a message's
 * arg1 equals the width this handler was given.
 */
package cn.draritro.sdk.adapter;

import android.os.Message;

import cn.draritro.sdk.util.ImageHandler;

class ImageLoadHandler extends ImageHandler
{
    final ImageListAdapter adapter;
    
    ImageLoadHandler(ImageListAdapter adapter)
    {
        this.adapter = adapter;
    }
    
    public void handleMessage(Message msg)
    {
        // 判断是否是当前的宽度
        if (msg.arg1 == width)
        {
            // 直接刷新界面
            adapter.notifyDataSetChanged();
        }
    }
}
