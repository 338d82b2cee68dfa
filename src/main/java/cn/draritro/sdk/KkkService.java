/*
 * Runs as a foreground service and holds SDK state for the whole process in static fields: the
 * parsed game config, the current user, the login flag and device info. requestLogin fetches the
 * config from the server, starts banner downloads, restores the current user and saves the raw
 * response to a file. getLoginInfo later returns the config in memory or parses it again from that
 * file. The static methods do not need the service to be running, and every caller shares these
 * fields.
 */
package cn.draritro.sdk;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import cn.draritro.sdk.api.ApiClient;
import cn.draritro.sdk.db.AccountStore;
import cn.draritro.sdk.download.DownloadTask;
import cn.draritro.sdk.entry.AccountItem;
import cn.draritro.sdk.entry.AdItem;
import cn.draritro.sdk.entry.DeviceInfo;
import cn.draritro.sdk.entry.GameConfig;
import cn.draritro.sdk.entry.UserInfo;
import cn.draritro.sdk.util.FileUtil;
import cn.draritro.sdk.util.LogUtil;

import java.io.File;

/**
 * 前台服务，同时保存初始化返回的游戏配置信息和当前用户
 */
public class KkkService extends Service {

	/**
	 * Filled by initUser from the account store or the saved-user file; read by SdkCenterManger
	 * and SmsVerifyTask.
	 */
	public static UserInfo currentUser = null;

	public static boolean loggedIn = false;
	public static DeviceInfo config;
	private static GameConfig gameConfig;

	/**
	 * Makes a network request, so it is run from a background thread through LoginInitRunnable. If
	 * the response doesn't parse or its code is nonzero, initUser still runs so a saved account is
	 * restored. Only a successful config starts downloads, creates device info and caches the
	 * response.
	 */
	protected static GameConfig requestLogin(Context context, String fromId, String gameId) {
		ApiClient apiClient = ApiClient.getInstance(context);
		String response = apiClient.init(fromId, gameId);
		gameConfig = GameConfig.parseGameConfig(response);
		if (gameConfig == null || gameConfig.code != 0) {
			initUser(context);
			return gameConfig;
		}
		for (int i = 0; gameConfig.bannerList != null && i < gameConfig.bannerList.size(); i++) {
			downloadResources(i, context);
		}
		initUser(context);
		config = new DeviceInfo(context);
		FileUtil.saveConfig(context, response);
		return gameConfig;
	}

	private void showForegroundNotification() {
		Intent intent = new Intent();
		Notification notification = new Notification(0, "", System.currentTimeMillis());
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
		notification.setLatestEventInfo(this, "", "", pendingIntent);
		startForeground(1000, notification);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		showForegroundNotification();
		return START_NOT_STICKY;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	/**
	 * For one banner index, downloads both image URLs (img and img2) to the files
	 * FileUtil.getBannerFile names. It skips a file that already exists, so a repeated init
	 * fetches nothing twice. index must lie within bannerList.
	 */
	protected static void downloadResources(int index, Context context) {
		if (gameConfig == null || gameConfig.code != 0 || gameConfig.bannerList == null) {
			return;
		}
		File file = FileUtil.getBannerFile(index, ((AdItem) gameConfig.bannerList.get(index)).img);
		// 文件不存在才去下载文件
		if (file != null && !file.exists()) {
			DownloadTask task = new DownloadTask(context, ((AdItem) gameConfig.bannerList.get(index)).img, file, 0);
			task.start();
		}
		File selectedFile = FileUtil.getBannerFile(index, ((AdItem) gameConfig.bannerList.get(index)).img2);
		// 文件不存在才去下载文件
		if (selectedFile != null && !selectedFile.exists()) {
			DownloadTask task = new DownloadTask(context, ((AdItem) gameConfig.bannerList.get(index)).img2, selectedFile, 0);
			task.start();
		}
	}

	@Override
	public void onDestroy() {
		stopForeground(false);
		LogUtil.log("Service onDestroy");
		super.onDestroy();
	}

	/**
	 * Acts only when no user is set. The first account in the store wins. Otherwise a user read
	 * from the saved-user file is copied into a new UserInfo and written to the store, so the next
	 * call finds it there.
	 */
	protected static void initUser(Context context) {
		AccountStore store = AccountStore.getInstance(context);
		if (currentUser == null) {
			UserInfo[] users = store.getUsers();
			if (users != null && users.length > 0) {
				currentUser = users[0];
			} else {
				AccountItem savedUser = FileUtil.readSavedUser(context);
				if (savedUser != null) {
					currentUser = new UserInfo();
					currentUser.userName = savedUser.getAccount();
					currentUser.password = savedUser.getPassword();
					store.saveUser(currentUser);
				}
			}
		} else {
			LogUtil.log("init has user");
		}
	}

	/**
	 * Fills the config lazily from the file saved by requestLogin. When parsing yields null, null
	 * is returned and the next call reads the file again.
	 */
	public synchronized static GameConfig getLoginInfo(Context context) {
		if (gameConfig == null) {
			String json = FileUtil.readConfig(context);
			gameConfig = GameConfig.parseGameConfig(json);
		}
		return gameConfig;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// 设置service为前台service
		setForeground(true);
		showForegroundNotification();
	}
}
