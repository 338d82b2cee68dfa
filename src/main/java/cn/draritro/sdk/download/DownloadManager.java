/*
 * A process-wide registry of install-package download tasks, keyed by game id; adding a task for
 * an existing id replaces the earlier one.
 */
package cn.draritro.sdk.download;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * 按游戏保存的安装包下载任务
 */
public class DownloadManager {
	private static DownloadManager instance;
	/**
	 * Keyed by gameId and guarded by the instance lock.
	 */
	private final Map tasks = new HashMap();

	public static synchronized DownloadManager getInstance(Context context) {
		if (instance == null) {
			instance = new DownloadManager();
		}
		return instance;
	}

	synchronized void add(DownloadTask task) {
		tasks.put(task.getGameId(), task);
	}

	public synchronized Collection getTasks() {
		// Returns a snapshot copy, so callers can iterate while tasks are being added.
		return new ArrayList(tasks.values());
	}
}
