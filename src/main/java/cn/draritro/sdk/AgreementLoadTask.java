/*
 * Reads the agreement text from the app's assets on a background thread, then shows it on the
 * login activity by pushing an AgreementLayout. doInBackground hands off to readAgreementText, and
 * onPostExecute casts the result to a String and passes it to showAgreement.
 */
package cn.draritro.sdk;

import android.content.Context;
import android.os.AsyncTask;

import cn.draritro.sdk.util.StreamUtil;
import cn.draritro.sdk.layout.AgreementLayout;

import java.io.IOException;

class AgreementLoadTask extends AsyncTask {

	private Context context;

	final LoginAcitivity activity;

	public AgreementLoadTask(LoginAcitivity loginAcitivity, Context context) {
      super();
      activity = loginAcitivity;
      this.context = context;
	}

	/**
	 * Returns null when the asset cannot be opened or read, and showAgreement then shows nothing.
	 */
	protected String readAgreementText(Void... params) {
		String text = null;
      	try {
      		text = StreamUtil.readString(context.getAssets().open("kkk_res/kkk_agreement.txt"));
      	} catch (IOException e) {
      		e.printStackTrace();
      	}
      	return text;
	}

	protected void showAgreement(String text) {
      super.onPostExecute(text);
      if (text != null) {
      	AgreementLayout agreementLayout = new AgreementLayout(activity, activity);
      	agreementLayout.setText(text);
      	activity.pushView(agreementLayout.rootView);
      }
	}

	@Override
    protected Object doInBackground(Object[] params) {
		return readAgreementText(new Void[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
		showAgreement((String) result);
    }
}
