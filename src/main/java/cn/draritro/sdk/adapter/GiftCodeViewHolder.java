/*
 * Caches the name, code and time text views of one gift code row so recycled rows are rebound
 * without findViewById.
 */
package cn.draritro.sdk.adapter;

import android.widget.TextView;

class GiftCodeViewHolder
{
    final GiftCodeListAdapter adapter;
    
    TextView nameView;
    
    TextView codeView;
    
    TextView timeView;
    
    GiftCodeViewHolder(GiftCodeListAdapter adapter)
    {
        this.adapter = adapter;
    }
    
}
