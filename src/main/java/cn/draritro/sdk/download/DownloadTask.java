package cn.draritro.sdk.download;

import android.content.Context;

import cn.draritro.sdk.task.TaskExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 后台下载一个文件（type 0 图片资源，1 安装包）
 */
public class DownloadTask implements Runnable {
	final Context context;
	final String url;
	final File file;
	final int type;

	public DownloadTask(Context context, String url, File file, int type) {
		this.context = context;
		this.url = url;
		this.file = file;
		this.type = type;
	}

	public void start() {
		TaskExecutor.getInstance().execute(this);
	}

	@Override
	public void run() {
		File tmp = new File(file.getPath() + ".tmp");
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = conn.getInputStream();
			FileOutputStream out = new FileOutputStream(tmp);
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			out.close();
			in.close();
			tmp.renameTo(file);
		} catch (Exception e) {
			tmp.delete();
			e.printStackTrace();
		}
	}
}
