/*
 * Changes the account password through ApiClient.changePassword and refreshes the account page.
 * onPreExecute shows a cancelable dialog whose cancel listener cancels this task. doInBackground
 * calls requestChange, and onPostExecute passes the JSON reply to handleChangeResponse.
 */
package cn.draritro.sdk;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import cn.draritro.sdk.api.ApiClient;
import cn.draritro.sdk.util.ToastUtil;
import cn.draritro.sdk.account.DialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class PasswordChangeTask extends AsyncTask{
	final AccountActivity activity;
	private String account;
	private String newPassword;
	private Context context;
	private String oldPassword;
	private Dialog progressDialog;
	private String token;


	public PasswordChangeTask(AccountActivity accountActivity, String account, String newPassword, String oldPassword, String token,
			Context context) {
		this.activity = accountActivity;
		this.account = account;
		this.newPassword = newPassword;
		this.oldPassword = oldPassword;
		this.token = token;
		this.context = context;
	}

	/**
	 * Calls the API only while the dialog still shows; otherwise it returns null, which leads to
	 * the failure toast.
	 */
	protected String requestChange(Void[] params) {
		if ((this.progressDialog != null) && (this.progressDialog.isShowing()))
			return ApiClient.getInstance(this.context).changePassword(this.token, "-1", this.account ,
					this.newPassword);
		else
			return null;
	}

	protected void handleChangeResponse(String result) {
		// The dialog is dismissed first, so it closes even when the reply cannot be parsed.
		activity.dismissDialog(this.progressDialog);
		super.onPostExecute(result);
		// A null reply and malformed JSON both end in the fixed failure toast.
		if (result != null)
			try {
				JSONObject json = new JSONObject(result);
				// On code 0 the view shows tab 5 and refreshes it; the data.message text is shown
				// for any code.
				if (json.getInt("code") == 0) {
					activity.tabPageView.showTab(5);
					activity.tabPageView.refresh();
				}
				ToastUtil.show(this.context, json.getJSONObject("data").getString("message"));

			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtil.show(this.context, "修改密码失败");
			}
		else
			ToastUtil.show(this.context, "修改密码失败");

	}

	protected Object doInBackground(Object[] params) {
		return requestChange(new Void[0]);
	}

	protected void onPostExecute(Object result) {
		handleChangeResponse((String)result);
	}

	protected void onPreExecute() {
		super.onPreExecute();

		this.progressDialog = DialogUtil.showProgressDialog(this.context, "", true);
		this.progressDialog.setOnCancelListener(new ChangePwdCancelListener(this));
	}
}
