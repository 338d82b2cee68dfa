/*
 * Shows gifts that can be received, each row with the gift's name, time and a receive button. A
 * click goes through GiftClickListener to startGiftRequest, which runs GiftRequestTask on
 * TaskExecutor. The response comes back as a Message to a GiftResultHandler, which shows the
 * outcome in the activity, and addGifts appends more entries and redraws.
 */
package cn.draritro.sdk.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.draritro.sdk.task.TaskExecutor;
import cn.draritro.sdk.entry.GiftEntry;
import cn.draritro.sdk.util.DimenUtil;
import cn.draritro.sdk.util.ResUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼包列表
 *
 */
public class GiftListAdapter extends BaseAdapter
{
    /**
     * Package-visible so the click listener, request task and result handler can use it for
     * preferences, the API client and user messages.
     */
    Activity activity;
    
    /**
     * Starts empty so getCount and addGifts work when the constructor receives null.
     */
    private List items = new ArrayList();
    
    public GiftListAdapter(Activity activity, ArrayList gifts)
    {
        super();
        this.activity = activity;
        // A null list keeps the empty default; otherwise the caller's list object is used, and
        // addGifts later appends to it.
        if (gifts == null)
        {
            return;
        }
        this.items = gifts;
    }
    
    @Override
    public int getCount()
    {
        return items == null ? 0 : items.size();
    }
    
    @Override
    public Object getItem(int index)
    {
        return items.get(index);
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        GiftViewHolder viewHolder = null;
        if (convertView == null)
        {
            viewHolder = new GiftViewHolder(this);
            
            convertView = LayoutInflater.from(activity)
                    .inflate(ResUtil.getId(activity, "kkk_account_gift_item", "layout"), null);
            
            viewHolder.nameView = (TextView)convertView
                    .findViewById(ResUtil.getId(activity, "kkk_gift_name", "id"));
            
            viewHolder.dateView = (TextView)convertView
                    .findViewById(ResUtil.getId(activity, "kkk_gift_date_detial", "id"));
            
            viewHolder.receiveButton = (Button)convertView
                    .findViewById(ResUtil.getId(activity, "kkk_gift_recive", "id"));
            // 15dp top and bottom padding, set once when the row is inflated.
            convertView.setPadding(0, DimenUtil.dip2px(activity, 15), 0, DimenUtil.dip2px(activity, 15));
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (GiftViewHolder)convertView.getTag();
        }
        GiftEntry gift = (GiftEntry)items.get(position);
        viewHolder.nameView.setText(gift.name);
        viewHolder.dateView.setText(gift.time);
        // 查看点击按钮
        viewHolder.receiveButton.setOnClickListener(new GiftClickListener(this, gift));
        return convertView;
    }
    
    /**
     * 开始领取
     * @param gift
     */
    protected void startGiftRequest(GiftEntry gift)
    {
        // A new handler per request, bound to the calling thread's Looper, which is the UI thread
        // when this is reached from a button click.
        Handler resultHandler = new GiftResultHandler(this);
        TaskExecutor.getInstance().execute(new GiftRequestTask(this, gift, resultHandler));
    }
    
    /**
     * 添加礼包
     * @param items
     */
    public void addGifts(ArrayList items)
    {
        // Null or empty input changes nothing and skips the redraw.
        if (items == null || items.size() < 1)
        {
            return;
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }
    
}
