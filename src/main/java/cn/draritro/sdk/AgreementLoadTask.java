package cn.draritro.sdk;

import android.content.Context;
import android.os.AsyncTask;

import cn.draritro.sdk.util.StreamUtil;
import cn.draritro.sdk.view.AgreementLayout;

import java.io.IOException;

/**
 * Reads the bundled agreement text from assets on a worker thread, then shows it.
 */
class AgreementLoadTask extends AsyncTask {

	private Context context;

	final LoginAcitivity activity;

	public AgreementLoadTask(LoginAcitivity loginacitivity, Context context) {
      super();
      activity = loginacitivity;
      this.context = context;
	}

	protected String readAgreementText(Void... params) {
		String text = null;
      	try {
      		// An IOException leaves the text null.
      		text = StreamUtil.readString(context.getAssets().open("kkk_res/kkk_agreement.txt"));
      	} catch (IOException e) {
      		e.printStackTrace();
      	}
      	return text;
	}

	protected void showAgreement(String agreeText) {
      super.onPostExecute(agreeText);
      // Null means the asset could not be read, and no view is pushed.
      if (agreeText != null) {
      	AgreementLayout aggreementHolder = new AgreementLayout(activity, activity);
      	aggreementHolder.setText(agreeText);
      	activity.pushView(aggreementHolder.root);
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
