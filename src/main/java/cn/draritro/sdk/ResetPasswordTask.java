/*
 * Sends a password reset for a user id on a background thread and handles the JSON reply on the UI
 * thread. On code 0 it clears the login input and pushes the login layout. For any code it then
 * shows data.message as a toast.
 */
package cn.draritro.sdk;

import android.content.Context;
import android.os.AsyncTask;

import cn.draritro.sdk.api.ApiClient;
import cn.draritro.sdk.util.ToastUtil;
import cn.draritro.sdk.layout.LoginLayout;

import org.json.JSONException;
import org.json.JSONObject;

class ResetPasswordTask extends AsyncTask {
	private String uid;
	private String password;
	private Context context;

	final LoginAcitivity activity;

	public ResetPasswordTask(LoginAcitivity loginAcitivity, Context context, String password, String uid) {
      super();
      activity = loginAcitivity;
      this.context = context;
      this.password = password;
      this.uid = uid;
	}

	protected String requestReset(Void... params) {
     return ApiClient.getInstance(context).resetPassword(uid, password);
	}

	protected void handleResetResult(String result) {
      super.onPostExecute(result);
      // A null reply shows the failure toast without any parsing.
      if(result != null) {
      try {
          JSONObject json = new JSONObject(result);
          int code = json.getInt("code");
          if (code == 0) {
              // The login layout is created on first use and kept on the activity, so later resets
              // reuse it.
              if (activity.loginLayout == null) {
                  activity.loginLayout = new LoginLayout(activity, activity);
              }
              activity.loginLayout.setInput("");
              activity.pushView(activity.loginLayout.rootView);
          }
          // If data or its message is missing, the catch shows the failure toast instead; after a
          // code 0 reply the view has already switched by then.
          JSONObject dataJson = json.getJSONObject("data");
          String msg = dataJson.getString("message");
          ToastUtil.show(context, msg);
      } catch (JSONException e) {
          e.printStackTrace();
          ToastUtil.show(context, "重置失败！");
      }
    } else
          ToastUtil.show(context, "重置失败！");
	}

	@Override
	protected Object doInBackground(Object[] params) {
      return requestReset(new Void[0]);
   	}

   	@Override
    protected void onPostExecute(Object result) {
      handleResetResult((String) result);
    }
}
