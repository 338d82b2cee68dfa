package cn.draritro.sdk.util;

import android.content.Context;

import cn.draritro.sdk.entry.AccountItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Properties;

/**
 * 保存过的账号（properties 文件，最近的在前）
 */
public class UserFileStore {
	private final File file;

	private UserFileStore(String path) {
		file = new File(path);
	}

	public static UserFileStore getInstance(String path) {
		return new UserFileStore(path);
	}

	public synchronized void save(AccountItem item, Context context) {
		ArrayList accounts = getAccounts();
		for (int i = accounts.size() - 1; i >= 0; i--) {
			if (((AccountItem) accounts.get(i)).getAccount().equals(item.getAccount())) {
				accounts.remove(i);
			}
		}
		accounts.add(0, item);
		Properties props = new Properties();
		props.setProperty("count", "" + accounts.size());
		for (int i = 0; i < accounts.size(); i++) {
			AccountItem a = (AccountItem) accounts.get(i);
			props.setProperty("account" + i, a.getAccount());
			props.setProperty("password" + i, a.getPassword());
		}
		try {
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			props.store(out, null);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public synchronized ArrayList getAccounts() {
		ArrayList accounts = new ArrayList();
		if (!file.exists()) {
			return accounts;
		}
		Properties props = new Properties();
		try {
			FileInputStream in = new FileInputStream(file);
			props.load(in);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		int count = Integer.parseInt(props.getProperty("count", "0"));
		for (int i = 0; i < count; i++) {
			accounts.add(new AccountItem(props.getProperty("account" + i), props.getProperty("password" + i)));
		}
		return accounts;
	}
}
