/*
 * Lists services by name: each row inflates kkk_account_service_item and shows the name field of a
 * GiftItem entry. A ServiceViewHolder stored in the row's tag lets recycled rows skip
 * findViewById.
 */
package cn.draritro.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.draritro.sdk.entry.GiftItem;
import cn.draritro.sdk.util.ResUtil;

import java.util.List;

/**
 * 服务列表
 */
public class ServiceListAdapter extends BaseAdapter
{
    public Context context;
    
    private List services;
    
    public ServiceListAdapter(Context context, List services)
    {
        super();
        this.context = context;
        // The list is used as given and may be null, in which case getCount reports zero rows.
        this.services = services;
    }
    
    @Override
    public int getCount()
    {
        return services == null ? 0 : services.size();
    }
    
    @Override
    public Object getItem(int index)
    {
        return services.get(index);
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ServiceViewHolder viewHolder = null;
        if (convertView == null)
        {
            viewHolder = new ServiceViewHolder(this);
            
            convertView = LayoutInflater.from(context)
                    .inflate(ResUtil.getId(context, "kkk_account_service_item", "layout"), null);
            
            viewHolder.nameView = (TextView)convertView
                    .findViewById(ResUtil.getId(context, "kkk_account_service_name", "id"));

            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ServiceViewHolder)convertView.getTag();
        }
        
        // Each entry is cast to GiftItem, so any other element type throws ClassCastException
        // here.
        viewHolder.nameView.setText(((GiftItem)services.get(position)).name);
        return convertView;
    }
    
}
