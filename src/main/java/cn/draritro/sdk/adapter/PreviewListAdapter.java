/*
 * Shows the titles of at most the first three AccountItem entries. Rows are never recycled: each
 * getView call builds a fresh TextRowView.
 */
package cn.draritro.sdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.draritro.sdk.entry.AccountItem;

import java.util.List;

// 简略版列表
public class PreviewListAdapter extends BaseAdapter
{
    // 上下文
    private Context context = null;
    
    // 数据源
    private List entries = null;
    
    public PreviewListAdapter(Context context, List items)
    {
        super();
        this.context = context;
        this.entries = items;
    }
    
    /**
     * The count is capped at 3, so positions beyond 2 are never requested: five entries give 3
     * rows, and two entries give 2.
     */
    @Override
    public int getCount()
    {
        // 获取数量，最多3条
        return entries == null ? 0 : (entries.size() <= 3 ? entries.size() : 3);
    }
    
    @Override
    public Object getItem(int position)
    {
        return entries.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        // The recycled view argument is ignored, so every call inflates nothing but creates a new
        // row object.
        TextRowView rowView = new TextRowView(context);
        
        AccountItem entry = (AccountItem)entries.get(position);
        rowView.titleView.setText(entry.getTitle());
        return rowView;
    }
    
}
