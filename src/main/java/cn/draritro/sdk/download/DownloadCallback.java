/*
 * Callbacks a DownloadTask calls on each status change and after each written chunk.
 */
package cn.draritro.sdk.download;

/**
 * 下载任务的状态和进度回调（可能在后台线程调用）
 */
public interface DownloadCallback {
	void onStatusChanged(DownloadTask downloadTask, int newStatus);

	void onProgress(DownloadTask downloadTask, long downloaded);
}
