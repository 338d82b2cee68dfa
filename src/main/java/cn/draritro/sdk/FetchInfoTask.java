/*
 * Requests a code for a phone number and account on a background thread while a cancellable
 * progress dialog is shown, then reports the server's answer. onPreExecute creates the dialog and
 * links cancelling it to cancelling this task. requestInfo sends the request only while that
 * dialog is still showing. handleInfoResult closes the dialog, stores the parsed response in the
 * activity's codeResponse, shows its message and, on success, starts the activity's countdown.
 */
package cn.draritro.sdk;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import cn.draritro.sdk.api.ApiClient;
import cn.draritro.sdk.entry.ResponseEntry;
import cn.draritro.sdk.account.DialogUtil;
import cn.draritro.sdk.util.CipherUtil;
import cn.draritro.sdk.util.ToastUtil;

class FetchInfoTask extends AsyncTask {
	private String account;
	private Dialog progressDialog;
	private String phone;
	private Context context;

	final LoginAcitivity activity;

	public FetchInfoTask(LoginAcitivity loginAcitivity, Context context, String phone, String account) {
		super();
		activity = loginAcitivity;
		this.phone = phone;
		this.account = account;
		this.context = context;
	}

	protected String requestInfo(Void... params) {
      String result = null;
      // skip the request when the progress dialog was cancelled
      if (progressDialog != null && progressDialog.isShowing()) {
          result = ApiClient.getInstance(context).getCode(phone, account, "0");
      }
      return result;
	}

	protected void handleInfoResult(String result) {
      super.onPostExecute(result);
      activity.dismissDialog(progressDialog);
      if (!CipherUtil.isEmpty(result)) {
          activity.codeResponse = ResponseEntry.parse(result);
          if (activity.codeResponse != null) {
              ToastUtil.show(context, activity.codeResponse.getMessage());
          }
          // The countdown starts only when the parsed code is 0 and the phone layout exists; any
          // other code only shows the server's message.
          if (activity.codeResponse != null && activity.codeResponse.getCode() == 0 && activity.phoneLayout != null) {
              activity.startCountdown();
          }
      } else {
          // An empty result ends here, including the null left by a request skipped after the
          // dialog closed.
          ToastUtil.show(context, "获取失败，请重新获取");
      }
	}

	@Override
    protected Object doInBackground(Object[] params) {
		return requestInfo(new Void[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
		handleInfoResult((String) result);
    }

    @Override
    protected void onPreExecute() {
		super.onPreExecute();
		// The dialog has to exist before doInBackground runs, because requestInfo checks whether
		// it is still showing before it sends anything.
		progressDialog = DialogUtil.showProgressDialog(context, "", true);
      	progressDialog.setOnCancelListener(new TaskCancelListener(this));
    }
}
