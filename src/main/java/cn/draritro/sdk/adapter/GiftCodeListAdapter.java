/*
 * Lists gift codes: each row shows a GiftEntry's name, time, and its id as the code, and a long
 * press on the code copies it via CopyLongClickListener. Rows inflate kkk_account_gift_myitem, and
 * a GiftCodeViewHolder in the view tag lets recycled rows skip findViewById.
 */
package cn.draritro.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.draritro.sdk.entry.GiftEntry;
import cn.draritro.sdk.util.DimenUtil;
import cn.draritro.sdk.util.ResUtil;

import java.util.ArrayList;

public class GiftCodeListAdapter extends BaseAdapter
{
    private ArrayList gifts;
    
    Context context;
    
    public GiftCodeListAdapter(Context context, ArrayList gifts)
    {
        this.context = context;
        this.gifts = gifts;
    }
    
    public void setGifts(ArrayList gifts)
    {
        // A null or empty list is ignored, so the current rows stay and no redraw happens;
        // otherwise the list is replaced, not appended to.
        if (gifts == null || gifts.size() < 1)
        {
            return;
        }
        this.gifts = gifts;
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount()
    {
        return gifts == null ? 0 : gifts.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        return gifts.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        GiftCodeViewHolder viewHolder = null;
        if (convertView == null)
        {
            viewHolder = new GiftCodeViewHolder(this);
            
            // Layout and view ids are resolved by name through ResUtil rather than through
            // generated R constants.
            convertView = LayoutInflater.from(context)
                    .inflate(ResUtil.getId(context, "kkk_account_gift_myitem", "layout"), null);
            
            viewHolder.nameView = (TextView)convertView.findViewById(ResUtil.getId(context, "kkk_gift_name", "id"));
            viewHolder.codeView = (TextView)convertView.findViewById(ResUtil.getId(context, "kkk_account_gift_code", "id"));
            viewHolder.timeView = (TextView)convertView.findViewById(ResUtil.getId(context, "kkk_account_gift_time", "id"));
            
            // Only a 5dp bottom padding is set, which spaces consecutive rows.
            convertView.setPadding(0, 0, 0, DimenUtil.dip2px(context, 5));
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (GiftCodeViewHolder)convertView.getTag();
        }
        viewHolder.nameView.setText(((GiftEntry)gifts.get(position)).name);
        viewHolder.timeView.setText(((GiftEntry)gifts.get(position)).time);
        String code = ((GiftEntry)gifts.get(position)).id;
        viewHolder.codeView.setText(code);
        // A new listener is attached on every bind, so a recycled view copies the code of the row
        // it now shows.
        viewHolder.codeView.setOnLongClickListener(new CopyLongClickListener(this, code));
        return convertView;
    }
    
}
