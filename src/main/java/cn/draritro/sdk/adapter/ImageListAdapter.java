/*
 * Shows images by path, one ImageView per row, loaded through the ImageLoader that getInstance
 * returns for the given type. Until a bitmap is ready, the row shows the kkk_default_big
 * background with the loader's layout params. The loader's handler, an ImageLoadHandler given this
 * adapter's width, redraws the list when an image of that width arrives, and the next getView then
 * receives the bitmap.
 */
package cn.draritro.sdk.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import cn.draritro.sdk.util.ImageHandler;
import cn.draritro.sdk.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageListAdapter extends BaseAdapter
{
    private Context context;
    
    // 路径集合
    private List paths = null;
    
    private int imageWidth;
    
    private ImageLoader imageLoader;
    
    private ImageHandler listener = new ImageLoadHandler(this);
    
    public ImageListAdapter(Context context, List paths, int width, int type)
    {
        super();
        this.context = context;
        // A null or empty path list is replaced by a new empty list, so getCount and getItem never
        // see null.
        if (paths == null || paths.size() < 1)
        {
            this.paths = new ArrayList();
        }
        else
        {
            this.paths = paths;
        }
        this.imageWidth = width;
    
        this.imageLoader = ImageLoader.getInstance(this.context, type);
        // The handler compares each result's arg1 with this width and ignores loads made for any
        // other width.
        listener.width = width;
        this.imageLoader.setHandler(listener);
    }
    
    @Override
    public int getCount()
    {
        return paths.size();
    }
    
    @Override
    public Object getItem(int index)
    {
        return paths.get(index);
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(int position, View view, ViewGroup viewGroup)
    {
        ImageView imageView = (ImageView) view;
        if (imageView == null)
        {
            imageView = new ImageView(context);
        }
        // A null bitmap means the image is not available yet; the later ImageLoadHandler redraw
        // calls getView again for this position.
        Bitmap bitmap = imageLoader.loadBitmap((String) paths.get(position), imageWidth, position, 2);
        
        // 如果存在
        if (bitmap != null)
        {
            // 显示图片
            imageView.setImageBitmap(bitmap);
            // 设置拉伸
            imageView.setScaleType(ScaleType.FIT_XY);
        }
        else
        {
            // 清掉复用视图上一项的图片
            imageView.setImageDrawable(null);
            // 设置布局
            imageView.setLayoutParams(imageLoader.getLayoutParams());
            // 设置图片展示区域
            imageView.setScaleType(ScaleType.FIT_CENTER);
            // 设置显示图片
            imageView.setBackgroundResource(
                    context.getResources().getIdentifier("kkk_default_big", "drawable", context.getPackageName()));
        }
        
        return imageView;
    }
    
}
