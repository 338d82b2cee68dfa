/*
 * Background job that reports action "6" through ApiClient with the adapter's context;
 * DownloadListAdapter queues it each time it starts an APK download.
 */
package cn.draritro.sdk.adapter;

import cn.draritro.sdk.api.ApiClient;

class ReportTask implements Runnable
{
    final DownloadListAdapter adapter;
    
    ReportTask(DownloadListAdapter adapter)
    {
        this.adapter = adapter;
    }
    
    public void run()
    {
        // 上传统计
        ApiClient.getInstance(adapter.context).sendAction(adapter.context, "6");
    }
}
