/*
 * Caches one gift row's name and date text views and its receive button so GiftListAdapter rebinds
 * recycled rows without findViewById.
 */
package cn.draritro.sdk.adapter;

import android.widget.Button;
import android.widget.TextView;

class GiftViewHolder
{
    final GiftListAdapter adapter;
    
    TextView nameView;
    
    TextView dateView;
    
    Button receiveButton;
    
    GiftViewHolder(GiftListAdapter adapter)
    {
        this.adapter = adapter;
    }

}
