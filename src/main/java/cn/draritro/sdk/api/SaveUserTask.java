/*
 * A Runnable that stores a logged-in user twice: first through ApiClient.saveUserInfo, then as a
 * row in AccountStore's database.
 */
package cn.draritro.sdk.api;

import cn.draritro.sdk.db.AccountStore;
import cn.draritro.sdk.entry.UserInfo;

/**
 * 后台保存登录的用户：SD 卡上的账号文件和用户库
 */
class SaveUserTask implements Runnable {
	final ApiClient apiClient;
	final UserInfo user;

	SaveUserTask(ApiClient apiClient, UserInfo user) {
		this.apiClient = apiClient;
		this.user = user;
	}

	public void run() {
		apiClient.saveUserInfo(user);
		AccountStore.getInstance(apiClient.context).saveUser(user);
	}
}
