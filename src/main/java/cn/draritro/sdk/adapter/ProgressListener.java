/*
 * Download callback for DownloadListAdapter's icon tasks. Progress is ignored, and only a change
 * to status 4 posts a refresh so the row rebinds with the new icon file.
 */
package cn.draritro.sdk.adapter;

import cn.draritro.sdk.download.DownloadCallback;
import cn.draritro.sdk.download.DownloadTask;

class ProgressListener implements DownloadCallback
{
    final DownloadListAdapter adapter;
    
    ProgressListener(DownloadListAdapter adapter)
    {
        this.adapter = adapter;
    }
    
    public void onProgress(DownloadTask downloadTask, long downloaded)
    {
    
    }
    
    @Override
    public void onStatusChanged(DownloadTask downloadTask, int newStatus)
    {
        // 下载完成后刷新界面
        if (newStatus == 4)
        {
            adapter.refreshHandler.sendEmptyMessage(0);
        }
    }
}
