/*
 * Checks the code the user entered and updates the bound account. onPreExecute shows a cancelable
 * progress dialog, doInBackground calls requestVerify, and onPostExecute passes the JSON reply to
 * handleVerifyResponse. activity.codeResponse must already hold a reply parsed by AccountInfoTask,
 * or reading its token throws on the worker thread.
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

/**
 * Account call that sends the verify code with the token from the activity's code response; runs
 * once on a worker thread.
 */
class CodeVerifyTask extends AsyncTask {
	final AccountActivity activity;
	private Context context;
	private Dialog progressDialog;
	private String phone;
	private String userName;
	private String verifyCode;
	private String type;

	public CodeVerifyTask(AccountActivity accountActivity, Context context, String phone, String userName,
			String verifyCode, String type) {
		this.activity = accountActivity;
		this.phone = phone;
		this.userName = userName;
		this.verifyCode = verifyCode;
		this.context = context;
		this.type = type;
	}

	/**
	 * Calls checkCode only while the progress dialog is still showing; otherwise null is returned.
	 */
	protected String requestVerify(Void... params) {
		if ((this.progressDialog != null) && (this.progressDialog.isShowing()))
			return ApiClient.getInstance(this.context).checkCode(this.phone, this.userName, this.type, this.verifyCode,
					activity.codeResponse.getCodeToken());
		else
			return null;

	}

	protected void handleVerifyResponse(String result) {
		super.onPostExecute(result);
		activity.dismissDialog( progressDialog);
		try {
			// A null reply only dismisses the dialog, and no message is shown.
			if (result != null) {
				JSONObject json = new JSONObject(result);
				// The reply needs an int "code" and a "data" object holding "message"; a missing
				// key or bad JSON throws JSONException, which shows the fixed failure toast.
				if (json.getInt("code") == 0) {
					// type "1" binds the account, type "2" unbinds it
					if (type.equals("1"))
						KkkService.currentUser.boundAccount = phone;
					else if (type.equals("2"))
						KkkService.currentUser.boundAccount = "";
					// Only a successful reply switches to tab 5.
					activity.tabPageView.showTab( 5);
					ToastUtil.show( activity, json.getJSONObject("data")
							.getString("message"));
				} else {
					ToastUtil.show( activity, json.getJSONObject("data")
							.getString("message"));
				}
			}
		} catch (JSONException e) {
			ToastUtil.show( activity, "验证码匹配失败，请再次获取");
			e.printStackTrace();
		}
	}

	protected Object doInBackground(Object[] params) {
		return requestVerify(new Void[0]);
	}

	protected void onPostExecute(Object result) {
		handleVerifyResponse((String) result);
	}

	protected void onPreExecute() {
		super.onPreExecute();

		this.progressDialog = DialogUtil.showProgressDialog(this.context, "", true);
		this.progressDialog.setOnCancelListener(new TaskCancelListener(this));
	}
}
