/*
 * Caches the name text view of one service row for ServiceListAdapter's recycled views.
 */
package cn.draritro.sdk.adapter;

import android.widget.TextView;

class ServiceViewHolder
{
    final ServiceListAdapter adapter;
    
    TextView nameView;
    
    ServiceViewHolder(ServiceListAdapter adapter)
    {
        this.adapter = adapter;
    }
    
}
