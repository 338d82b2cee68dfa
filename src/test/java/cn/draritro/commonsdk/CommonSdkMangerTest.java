package cn.draritro.commonsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChanleId;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.anfeng.pay.AnFengPaySDK;

import standin.StandInServer;
import testsupport.Idle;
import testsupport.MetaData;

@RunWith(RobolectricTestRunner.class)
public class CommonSdkMangerTest {
	final List<String> results = new ArrayList<String>();

	CommonSdkCallBack callBack = new CommonSdkCallBack() {
		public void initOnFinish(String json, int state) { results.add("init " + state); }
		public void loginOnFinish(String json, int state) { results.add("login " + state + " " + json); }
		public void logoutOnFinish(String json, int state) { results.add("logout " + state); }
		public void ReloginOnFinish(String json, int state) { results.add("relogin " + state); }
		public void chargeOnFinish(String json, int state) { results.add("charge " + state + " " + json); }
		public void exitViewOnFinish(String json, int state) { results.add("exit " + state); }
		public void getAdultOnFinish(String json, int state) { results.add("adult " + state); }
	};

	@Test
	public void payThroughAnFeng() throws Exception {
		StandInServer.start();
		MetaData.channel(CommonSdkChanleId.ANFAN, 12);
		MetaData.get().putInt("3KWAN_AppId", 1001);
		Activity activity = Robolectric.setupActivity(Activity.class);
		CommonSdkManger.getInstance().initCommonSdk(activity, new CommonSdkInitInfo(), callBack);
		assertEquals("init 0", results.get(0));
		CommonSdkManger.getInstance().showLoginView(activity, null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) org.robolectric.Shadows.shadowOf(dialog).getView()).setText("alice");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
		assertTrue(results.get(1), results.get(1).contains("\"userId\" : \"alice\""));
		CommonSdkChargeInfo ci = new CommonSdkChargeInfo();
		ci.setAmount(600);
		ci.setRate(10);
		ci.setProductName("钻石");
		AnFengPaySDK.paid = true;
		CommonSdkManger.getInstance().showChargeView(activity, ci);
		Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return results.size() > 2;
			}
		});
		assertTrue(results.get(2), results.get(2).startsWith("charge 0"));
		assertTrue(ci.getOrderId().startsWith("anfan"));
	}
}
