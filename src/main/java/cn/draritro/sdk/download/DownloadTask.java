/*
 * Downloads one URL into a .tmp file beside the target, renames it when complete, and reports
 * status and byte counts to the callback. start registers type 1 tasks with DownloadManager, then
 * calls resume, which sets status 0 and queues run on the shared TaskExecutor. run resumes from
 * the existing .tmp length with an HTTP Range request.
 */
package cn.draritro.sdk.download;

import android.content.Context;

import cn.draritro.sdk.task.TaskExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 后台下载一个文件（type 0 图片资源，1 安装包）。
 * 状态：0 等待，1 连接中，2 下载中，3 暂停，4 完成，5 失败，6 取消；暂停和失败的任务可以继续下载
 */
public class DownloadTask implements Runnable {
	final Context context;
	final String url;
	final File file;
	int type;
	private int gameId;
	private String name;
	private String channel;
	/**
	 * volatile because run writes it on a worker thread while getStatus may read it from another
	 * thread.
	 */
	private volatile int status;
	private DownloadCallback callback;

	public DownloadTask(Context context, String url, File file, int type) {
		this.context = context;
		this.url = url;
		this.file = file;
		this.type = type;
	}

	public void start() {
		if (type == 1) {
			DownloadManager.getInstance(context).add(this);
		}
		resume();
	}

	public void resume() {
		setStatus(0);
		TaskExecutor.getInstance().execute(this);
	}

	@Override
	public void run() {
		File tmp = new File(file.getPath() + ".tmp");
		try {
			setStatus(1);
			long done = tmp.length();
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Only a non-empty tmp file asks for a range; with 1000 bytes present, it sends
			// bytes=1000-.
			if (done > 0) {
				conn.setRequestProperty("Range", "bytes=" + done + "-");
			}
			InputStream in = conn.getInputStream();
			// Any reply other than 206 is treated as the full file, so counting restarts at 0.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
				done = 0;
			}
			// Appends when resuming; otherwise it truncates the tmp file.
			FileOutputStream out = new FileOutputStream(tmp, done > 0);
			setStatus(2);
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
				done += n;
				if (callback != null) {
					// done is the total written so far, including resumed bytes, not the chunk
					// size.
					callback.onProgress(this, done);
				}
			}
			out.close();
			in.close();
			tmp.renameTo(file);
			setStatus(4);
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, network or file, ends as status 5, and resume can start the task
			// again.
			setStatus(5);
		}
	}

	private void setStatus(int status) {
		this.status = status;
		if (callback != null) {
			callback.onStatusChanged(this, status);
		}
	}

	public int getStatus() {
		return status;
	}

	public int getGameId() {
		return gameId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public void setDownloadType(int type) {
		this.type = type;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setCallback(DownloadCallback callback) {
		this.callback = callback;
	}
}
