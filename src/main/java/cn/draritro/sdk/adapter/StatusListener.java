/*
 * Download callback shared by DownloadListAdapter's APK tasks. Progress updates are ignored, and
 * every status change posts a refresh so row buttons are rebuilt from the new task state.
 */
package cn.draritro.sdk.adapter;

import cn.draritro.sdk.download.DownloadCallback;
import cn.draritro.sdk.download.DownloadTask;

class StatusListener implements DownloadCallback
{
    final DownloadListAdapter adapter;
    
    StatusListener(DownloadListAdapter adapter)
    {
        this.adapter = adapter;
    }
    
    public void onProgress(DownloadTask downloadTask, long downloaded)
    {
        // 更新进度
    }
    
    @Override
    public void onStatusChanged(DownloadTask downloadTask, int newStatus)
    {
        // 更新状态
        adapter.refreshHandler.sendEmptyMessage(0);
    }
}
