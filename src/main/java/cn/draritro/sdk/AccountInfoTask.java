/*
 * Requests a verification code for a phone number and, when the reply code is 0, moves the account
 * screen to the bind or unbind view. onPreExecute shows a cancelable progress dialog.
 * doInBackground calls requestInfo on a worker thread, and onPostExecute hands the reply to
 * handleInfoResponse on the UI thread. The parsed reply is kept in activity.codeResponse, where
 * CodeVerifyTask later reads the code token.
 */
package cn.draritro.sdk;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import cn.draritro.sdk.api.ApiClient;
import cn.draritro.sdk.entry.ResponseEntry;
import cn.draritro.sdk.util.CipherUtil;
import cn.draritro.sdk.util.ToastUtil;
import cn.draritro.sdk.account.DialogUtil;

class AccountInfoTask extends AsyncTask {
	final AccountActivity activity;
	private Context context;
	private String phone;
	private String userName;
	private String type;
		private Dialog progressDialog;

	public AccountInfoTask(AccountActivity accountActivity, Context context,  String phone,
			String userName, String type) {
		this.activity = accountActivity;
		this.phone = phone;
		this.userName = userName;
		this.type = type;
		this.context = context;
	}

	/**
	 * Calls getCode only while the progress dialog is still showing; once the dialog has been
	 * dismissed or cancelled, null is returned instead of a reply.
	 */
	protected String requestInfo(Void... params) {
		if ((this.progressDialog != null) && (this.progressDialog.isShowing()))
			return ApiClient.getInstance(this.context).getCode(this.phone, this.userName, this.type);
		else
			return null;
	}

	protected void handleInfoResponse(String result) {
		super.onPostExecute(result);

		activity.dismissDialog( progressDialog);
		if (!CipherUtil.isEmpty(result)) {
			// Replaces any earlier response, even when the code is non-zero, and the server
			// message is then shown whatever the code.
			activity.codeResponse = ResponseEntry.parse(result);
			if (activity.codeResponse.getCode() == 0) {
				// Type "1" leads to the bind view, and any other type leads to the unbind view.
				if (type.equals("1"))
					activity.pushView( activity.bindLayout.rootView);
				else
					activity.pushView(activity.unbindLayout.rootView);
			}
			ToastUtil.show(context, this.activity.codeResponse.getMessage());
		} else {
			ToastUtil.show(this.context, "获取失败，请重新获取");
		}
	}

	protected Object doInBackground(Object[] params) {
		return requestInfo(new Void[0]);
	}

	protected void onPostExecute(Object result) {
		handleInfoResponse((String)result);
	}

	protected void onPreExecute() {
		super.onPreExecute();
	

		this.progressDialog = DialogUtil.showProgressDialog(this.context, "", true);
		this.progressDialog.setOnCancelListener(new TaskCancelListener(this));
	}
}
