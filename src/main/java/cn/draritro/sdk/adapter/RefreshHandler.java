/*
 * Redraws DownloadListAdapter on any message, so download callbacks need only send an empty
 * message.
 */
package cn.draritro.sdk.adapter;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler
{
    final DownloadListAdapter adapter;
    
    RefreshHandler(DownloadListAdapter adapter)
    {
        this.adapter = adapter;
    }
    
    public void handleMessage(Message msg)
    {
        adapter.notifyDataSetChanged();
    }
}
