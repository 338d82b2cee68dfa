package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.SdkManager;
import cn.draritro.commonsdk.entry.QihooUserInfo;
import cn.draritro.commonsdk.util.CallbackDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the app server for the 360 user of the access token, then closes the progress dialog and
 * reports the login: success with that user, or -1 when the server knows none.
 */
class AccessTokenTask extends AsyncTask<Void, Void, QihooUserInfo> {
	final QihooSdkAdapter sdk;
	final Activity activity;
	final String accessToken;

	AccessTokenTask(QihooSdkAdapter sdk, Activity activity,
			String token) {
		this.sdk = sdk;
		this.activity = activity;
		this.accessToken = token;
	}

	@Override
	protected QihooUserInfo doInBackground(Void... params) {
		// Runs on the task's worker thread, since the request blocks.
		String result = SdkManager.getInstance(activity).getQihooUser(accessToken);
		try {
			// An empty reply or no "id" gives null; a reply with "id" but no "name" throws, which
			// is caught and also gives null.
			if (!TextUtils.isEmpty(result)) {
				JSONObject json = new JSONObject(result);
				if (json.has("id")) {
					return new QihooUserInfo(json.getString("id"), json.getString("name"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(QihooUserInfo user) {
		// Runs on the main thread; the dialog closes on both paths before the result is reported.
		sdk.progressDialog.dismiss();
		if (user == null) {
			sdk.notifyLoginResult(-1);
			return;
		}
		// Stored before the game's callback runs, so code called from it finds the user.
		QihooSdkAdapter.userInfo = user;
		CallbackDispatcher.notifyLoginSuccess(activity, user.getId(), user.getName(), "360", sdk.callBack);
	}
}
