/*
 * Drives the charge screen under Robolectric against the server started by StandInServer, with one
 * test for each payment channel and for the card form, plus offline, missing-config and cancel
 * cases. setUp starts the server, marks the network as wifi and calls KkkService.requestLogin, so
 * a game config is loaded before any screen starts; start then builds ChargeAcitivity with the
 * extras of a pay call. Most tests click a channel button and then wait through Idle.until for the
 * dialog or toast that the background request finally posts. They then check the payOrder fields
 * that the reply filled in. tearDown clears TenpayServiceHelper.paid, which
 * tenpayPaidShowsPaySuccess sets.
 */
package cn.draritro.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.tenpay.android.service.TenpayServiceHelper;
import com.unionpay.uppay.PayActivity;

import cn.draritro.sdk.entry.KkkPayInfo;
import cn.draritro.sdk.entry.KkkinitInfo;
import cn.draritro.sdk.util.ResUtil;
import standin.StandInServer;
import testsupport.Idle;
import testsupport.Network;

@RunWith(RobolectricTestRunner.class)
public class ChargeAcitivityTest {
	/**
	 * The exact text the alipay and union pay tests expect when a payment comes back unpaid.
	 */
	private static final String FAILED = "支付失败，如发现金额被扣，请联系客服，谢谢!";
	private ChargeAcitivity activity;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		Context context = RuntimeEnvironment.getApplication();
		Network.wifi(context);
		// Loads the config for from id 1 and game 100, so the screen started later has one to
		// read.
		KkkService.requestLogin(context, "1", "100");
	}

	@After
	public void tearDown() {
		// TenpayServiceHelper.paid is static, so it is cleared after every test; otherwise one
		// test's paid state would reach the next.
		TenpayServiceHelper.paid = false;
	}

	/** Starts the screen with the extras SdkController.pay puts. */
	private void start(int fee) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChargeAcitivity.class);
		// Flat name and value pairs: even indexes are extra names and odd ones are their string
		// values, so the length must stay even or the loop reads past the end.
		String[] names = { "from_id", "1", "game_id", "100", "uid", "10001", "area_id", "s1", "area_name", "一区", "role_id", "r1",
				"callback_info", "cb", "notify_url", "http://127.0.0.1/notify", "timestamp", "1400000000", "sign", "x", "userName", "" };
		for (int i = 0; i < names.length; i += 2) {
			intent.putExtra(names[i], names[i + 1]);
		}
		intent.putExtra("fee", fee);
		// Only an order with fee 0 also carries pay_type false; the wechat test starts this way.
		if (fee == 0) {
			intent.putExtra("pay_type", false);
		}
		// setup() runs create, start and resume, so the layout already exists when view() looks up
		// a control.
		activity = Robolectric.buildActivity(ChargeAcitivity.class, intent).setup().get();
	}

	private View view(String name) {
		// Resolves the view id from its resource name at run time through ResUtil instead of a
		// compiled constant.
		return activity.findViewById(ResUtil.getId(activity, name, "id"));
	}

	/** The message of the last message dialog (not the progress dialog), or null. */
	private static String message() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A ProgressDialog is also an AlertDialog, so it is excluded here; otherwise a wait dialog
		// still on screen would count as the answer.
		return dialog == null || dialog instanceof ProgressDialog ? null : shadowOf(dialog).getMessage().toString();
	}

	private String dialogText() throws Exception {
		// The charge request runs on its own thread, so the test polls until a message dialog has
		// been posted back before reading its text.
		Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return message() != null;
			}
		});
		return message();
	}

	private String toastText() throws Exception {
		Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void alipayOrderGoesToPayTaskAndUnpaidShowsTheFailure() throws Exception {
		start(10);
		view("kkk_charge_alipay").performClick();
		assertEquals(FAILED, dialogText());
		assertTrue(activity.payOrder.alipayContent.length() > 0);
	}

	@Test
	public void tenpayPaidShowsPaySuccess() throws Exception {
		TenpayServiceHelper.paid = true;
		start(10);
		view("kkk_charge_tenpay").performClick();
		assertEquals("支付成功", dialogText());
		// A paid tenpay order leaves a token id of exactly 32 characters from the reply.
		assertEquals(32, activity.payOrder.tokenId.length());
	}

	@Test
	public void unionPayStartsThePayActivityWithTheOrderNumber() throws Exception {
		start(10);
		view("kkk_charge_unionpay").performClick();
		// The pay activity is started only after the order reply arrives, so the test polls for a
		// started-for-result intent.
		Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(activity).peekNextStartedActivityForResult() != null;
			}
		});
		Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(PayActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(activity.payOrder.unionPayTn, started.getStringExtra("tn"));
		assertNotNull(started.getStringExtra("tn"));
		// Builds PayActivity with the same order number and hands its result intent back to the
		// charge screen as the answer to its request; the charge screen reads that result as
		// unpaid and shows the failure text.
		Activity pay = Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("tn", activity.payOrder.unionPayTn)).setup().get();
		shadowOf(activity).receiveResult(started, Activity.RESULT_OK, shadowOf(pay).getResultIntent());
		assertEquals(FAILED, dialogText());
	}

	@Test
	public void weChatPaysTheAmountChosenFromTheConfigList() throws Exception {
		start(0);
		view("kkk_charge_wechat").performClick();
		assertEquals("微信支付失败，建议您稍后重试，或者选择其他支付方式！~", toastText());
		assertTrue(activity.payOrder.wxSign.length() > 0);
	}

	@Test
	public void theCardFormSendsTheCardAndShowsTheServerAnswer() throws Exception {
		start(30);
		assertEquals(View.GONE, view("kkk_charge_card_form").getVisibility());
		view("kkk_charge_card").performClick();
		assertEquals(View.VISIBLE, view("kkk_charge_card_form").getVisibility());
		((EditText) view("kkk_charge_card_no")).setText("1234567890123");
		((EditText) view("kkk_charge_card_pwd")).setText("12345678");
		view("kkk_charge_card_submit").performClick();
		assertTrue(dialogText().startsWith("充值卡（SZX）已提交"));
	}

	@Test
	public void aNonZeroOrderCodeShowsItsMessage() throws Exception {
		start(30);
		view("kkk_charge_card").performClick();
		((EditText) view("kkk_charge_card_no")).setText("1234567890123");
		view("kkk_charge_card_submit").performClick();
		assertEquals("卡号或密码错误", toastText());
		assertNull(message());
	}

	@Test
	public void offlineAPayRequestOnlyShowsTheNetworkToast() throws Exception {
		start(10);
		Network.none(activity);
		// Calls run() on the test thread instead of start(), so the toast is already shown when it
		// returns and no waiting is needed.
		new ChargeRequestThread(activity, activity, 2, null, new ChargeHandler(activity)).run();
		assertEquals("网络连接失败，请检查网络设置", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void payWithNoConfigClosesItsWaitDialogOnTheFailure() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Network.none(context);
		// Along with the missing network, the kkk_config file in the files dir is removed before
		// requestLogin, which sets up the no-config case this test covers.
		new File(context.getFilesDir(), "kkk_config").delete();
		KkkService.requestLogin(context, "1", "100");
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		SdkCenterManger.getInstance().init(game, new KkkinitInfo());
		KkkPayInfo info = new KkkPayInfo();
		info.setIsOnlyPay(true);
		info.setClientSecret("x");
		SdkCenterManger.getInstance().showChargeView(game, info);
		assertEquals("获取充值信息失败！", toastText());
		// The latest dialog is the wait dialog opened for the pay call; it must no longer be
		// showing once the failure toast has appeared.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void cancellingTheProgressDialogDropsTheReply() throws Exception {
		start(10);
		view("kkk_charge_alipay").performClick();
		// Cancels the progress dialog while the request is still running. The test then joins
		// every ChargeRequestThread, so each reply is queued before the main looper runs. Idling
		// the looper afterwards shows that a cancelled reply sets no payOrder and opens no message
		// dialog.
		ShadowDialog.getLatestDialog().cancel();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof ChargeRequestThread) {
				thread.join();
			}
		}
		ShadowLooper.idleMainLooper();
		assertNull(activity.payOrder);
		assertNull(message());
	}
}
