package cn.draritro.sdk;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import cn.draritro.sdk.api.ApiClient;
import cn.draritro.sdk.util.ToastUtil;
import cn.draritro.sdk.account.DialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a password change; the old password is kept but only the token identifies the caller in
 * the request.
 */
class PasswordChangeTask extends AsyncTask{
	final AccountActivity activity;
	private String account;
	private String newPassword;
	private Context context;
	private String oldPassword;
	private Dialog progressDialog;
	private String token;


	public PasswordChangeTask(AccountActivity accountActivity, String paramString1, String paramString2, String paramString3, String paramString4,
			Context paramContext) {
		this.activity = accountActivity;
		this.account = paramString1;
		this.newPassword = paramString2;
		this.oldPassword = paramString3;
		this.token = paramString4;
		this.context = paramContext;
	}

	/**
	 * Returns null when the dialog was cancelled or dismissed before the worker ran.
	 */
	protected String requestChange(Void[] paramArrayOfVoid) {
		if ((this.progressDialog != null) && (this.progressDialog.isShowing()))
			return ApiClient.getInstance(this.context).changePassword(this.token, "-1", this.account ,
					this.newPassword);
		else
			return null;
	}

	protected void handleChangeResponse(String paramString) {
		activity.dismissDialog(this.progressDialog);
		super.onPostExecute(paramString);
		// Null covers both a cancelled request and a failed call, and both show the same failure
		// toast.
		if (paramString != null)
			try {
				JSONObject localJSONObject = new JSONObject(paramString);
				// On success, switches to layout 5 and clears the inputs; the server message is
				// shown in either case.
				if (localJSONObject.getInt("code") == 0) {
					activity.layoutHolder.showTab(5);
					activity.layoutHolder.refresh();
				}
				ToastUtil.show(this.context, localJSONObject.getJSONObject("data").getString("message"));

			} catch (JSONException localJSONException) {
				localJSONException.printStackTrace();
				ToastUtil.show(this.context, "修改密码失败");
			}
		else
			ToastUtil.show(this.context, "修改密码失败");

	}

	protected Object doInBackground(Object[] paramArrayOfObject) {
		return requestChange(new Void[0]);
	}

	protected void onPostExecute(Object paramObject) {
		handleChangeResponse((String)paramObject);
	}

	protected void onPreExecute() {
		super.onPreExecute();

		this.progressDialog = DialogUtil.showProgressDialog(this.context, "", true);
		this.progressDialog.setOnCancelListener(new ChangePwdCancelListener(this));
	}
}
