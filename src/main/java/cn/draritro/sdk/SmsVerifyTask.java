/*
 * Verifies an SMS code in the background and shows the server's message. On success with step "0"
 * it hands the response data to onUidReceived for binding. With any other step it stores the phone
 * on the current user and goes back one view.
 */
package cn.draritro.sdk;

import android.content.Context;
import android.os.AsyncTask;

import cn.draritro.sdk.api.ApiClient;
import cn.draritro.sdk.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class SmsVerifyTask extends AsyncTask<Void, Void, String> {
	final LoginAcitivity loginActivity;
	private String phone;
	private String userName;
	private Context context;
	private String code;
	private String step;

	public SmsVerifyTask(LoginAcitivity loginActivity, Context context,
			String phone, String userName, String code, String step) {
		this.loginActivity = loginActivity;
		this.phone = phone;
		this.userName = userName;
		this.code = code;
		this.context = context;
		this.step = step;
	}

	@Override
	protected String doInBackground(Void... params) {
		ApiClient client = ApiClient.getInstance(this.context);

		return client.checkCode(this.phone, this.userName,
				this.step, this.code, loginActivity.codeResponse.getCodeToken());

	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result != null) {
			JSONObject json;
			try {
				json = new JSONObject(result);
				JSONObject data = json.getJSONObject("data");
				String msg = data.getString("message");
				ToastUtil.show(loginActivity, msg);
				//成功后绑定
				int code = json.getInt("code");
				if (code == 0) {
					// Any step other than "0" needs KkkService.currentUser to be set.
					if (step.equals("0")) {
						loginActivity.onUidReceived(json.getJSONObject("data"));
					} else {
						//成功后关闭界面
						KkkService.currentUser.phone = phone;
						loginActivity.popView();
					}
				}
			} catch (JSONException e) {
				ToastUtil.show(loginActivity, "验证失败");
				e.printStackTrace();
			}
		}
	}
}
