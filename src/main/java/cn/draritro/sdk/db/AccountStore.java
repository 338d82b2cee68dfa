/*
 * An SQLite helper, kept as one instance on the application context, holding one users row per
 * user name. saveUser deletes any row with the same name before inserting, so the new row gets a
 * higher autoincrement id. getUsers reads rows by id descending, which puts the most recently
 * saved user first. Both methods are synchronized on the instance.
 */
package cn.draritro.sdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.draritro.sdk.entry.UserInfo;

/**
 * 登录过的用户（SQLite），最近登录的在前
 */
public class AccountStore extends SQLiteOpenHelper {
	private static AccountStore instance;

	private AccountStore(Context context) {
		// Database version 1; onUpgrade has no steps.
		super(context, "kkk_users.db", null, 1);
	}

	public static synchronized AccountStore getInstance(Context context) {
		if (instance == null) {
			// Uses the application context, so holding the singleton does not keep an activity.
			instance = new AccountStore(context.getApplicationContext());
		}
		return instance;
	}

	public static void load(Context context) {
		// Opening the writable database creates the table on first use.
		getInstance(context).getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE users (id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT, user_name TEXT, password TEXT,"
				+ " account_id TEXT, extra TEXT, phone TEXT, bound_account TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public synchronized void saveUser(UserInfo user) {
		SQLiteDatabase db = getWritableDatabase();
		// Deleting the old row first keeps one row per user name, so saving an existing name moves
		// that user to the front.
		db.delete("users", "user_name = ?", new String[] { user.userName });
		ContentValues values = new ContentValues();
		values.put("uid", user.uid);
		values.put("user_name", user.userName);
		values.put("password", user.password);
		values.put("account_id", user.accountId);
		values.put("extra", user.extra);
		values.put("phone", user.phone);
		values.put("bound_account", user.boundAccount);
		db.insert("users", null, values);
	}

	public synchronized UserInfo[] getUsers() {
		Cursor cursor = getReadableDatabase().query("users", null, null, null, null, null, "id DESC");
		// The array is sized to the row count, so an empty table returns a zero-length array.
		UserInfo[] users = new UserInfo[cursor.getCount()];
		for (int i = 0; cursor.moveToNext(); i++) {
			UserInfo user = new UserInfo();
			user.uid = cursor.getString(cursor.getColumnIndex("uid"));
			user.userName = cursor.getString(cursor.getColumnIndex("user_name"));
			user.password = cursor.getString(cursor.getColumnIndex("password"));
			user.accountId = cursor.getString(cursor.getColumnIndex("account_id"));
			user.extra = cursor.getString(cursor.getColumnIndex("extra"));
			user.phone = cursor.getString(cursor.getColumnIndex("phone"));
			user.boundAccount = cursor.getString(cursor.getColumnIndex("bound_account"));
			users[i] = user;
		}
		cursor.close();
		return users;
	}
}
