/*
 * Exercises six channels through CommonSdkManger, and Jolo straight through its adapter, reading
 * callbacks from a Recorder by absolute index. Init and login results are read at once, so the
 * tests expect them in the list before the call returns. Charges are awaited with waitFor or
 * Idle.until, and the main looper is idled where a broadcast or a click must be handled. Huawei,
 * Xiaomi and zysc share loginAndPayUnpaid and paysUnder, which fix indices 0 to 4 as init, early
 * charge, login, unpaid charge and paid charge. Static account and paid fields of the channel
 * classes steer each SDK, and tearDown clears them.
 */
package cn.draritro.commonsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import cn.draritro.commonsdk.entry.CommonSdkChanleId;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.platform.JoloSdkAdapter;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.huawei.gamebox.buoy.sdk.util.GameBox;
import com.jiubang.game2324.GameSdk;
import com.jolo.account.Jolo;
import com.jolo.jolopay.JoloPay;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.unipay.plugsdk.UnipayPlugAPI;
import com.xiaomi.game.MiGame;
import com.zhuoyi.game.ZyGame;

import standin.StandInServer;
import testsupport.Idle;
import testsupport.MetaData;
import testsupport.Recorder;
import testsupport.Reports;
import testsupport.Threads;

/** The 3g, Jolo (no channel id: through the adapter), Huawei, Xiaomi, zysc and yaowanqq (Tencent) channels. */
@RunWith(RobolectricTestRunner.class)
public class ThreeGJoloHuaweiXiaomiZyscYaowanTest {
	final Recorder results = new Recorder();
	/**
	 * A new Activity for each test, since JUnit builds a fresh instance of the class for every
	 * test method.
	 */
	Activity activity = Robolectric.setupActivity(Activity.class);

	/**
	 * These fields are static, so without the reset a test would see the account or payment state
	 * that an earlier test left behind.
	 */
	@After
	public void tearDown() {
		GameSdk.account = null;
		GameSdk.paid = false;
		Jolo.userName = null;
		Jolo.userId = null;
		JoloPay.paid = false;
		WGPlatform.user = null;
		UnipayPlugAPI.paid = false;
		GameBox.account = null;
		GameBox.paid = false;
		MiGame.uid = 0;
		MiGame.paid = false;
		ZyGame.account = null;
		ZyGame.paid = false;
	}

	/**
	 * Waits until the Recorder holds at least size results, so waitFor(4) returns once index 3
	 * exists.
	 */
	void waitFor(final int size) throws Exception {
		Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return results.size() >= size;
			}
		});
	}
	/**
	 * Builds a new charge on each call without sending it, so a test can watch getOrderId on its
	 * own request.
	 */
	CommonSdkChargeInfo charge() {
		CommonSdkChargeInfo ci = new CommonSdkChargeInfo();
		ci.setAmount(600);
		ci.setRate(10);
		ci.setProductName("钻石");
		return ci;
	}

	@Test
	public void threeGLoginRoleReportAndRecharge() throws Exception {
		StandInServer.start();
		MetaData.channel(CommonSdkChanleId.GAME3G, 3);
		MetaData.get().putInt("3KWAN_AppId", 2324);
		CommonSdkManger sdk = CommonSdkManger.getInstance();
		sdk.initCommonSdk(activity, new CommonSdkInitInfo(), results);
		assertEquals("init 0", results.get(0));

		sdk.showLoginView(activity, null);
		// With GameSdk.account still null the first login fails; setting it makes the second login
		// succeed with that name in the result.
		assertTrue(results.get(1), results.get(1).startsWith("login -1"));
		GameSdk.account = "g3user";
		sdk.showLoginView(activity, null);
		assertTrue(results.get(2), results.get(2).startsWith("login 0") && results.get(2).contains("g3user"));

		sdk.sendExtendData(activity, new CommonSdkExtendData());
		assertTrue(Reports.role("3g", "g3user"));

		sdk.showChargeView(activity, charge());
		waitFor(4);
		assertEquals("charge -2", results.get(3));

		GameSdk.paid = true;
		final CommonSdkChargeInfo ci = charge();
		sdk.showChargeView(activity, ci);
		// The paid charge adds no result here. The test waits for the order id instead, idles the
		// main looper and then expects the count to stay at 4.
		Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return ci.getOrderId() != null;
			}
		});
		assertTrue(ci.getOrderId(), ci.getOrderId().startsWith("3g"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, results.size());
	}

	@Test
	public void joloLoginAndPayResults() throws Exception {
		JoloSdkAdapter jolo = new JoloSdkAdapter();
		jolo.init(activity, new CommonSdkInitInfo(), results);
		Jolo.userName = "ann";
		jolo.login(activity, null);
		// A user name without a user id still fails. Removing that entry lets the good login sit
		// at index 1, after init at 0.
		assertTrue(results.remove(1).startsWith("login -1"));
		Jolo.userId = "77";
		jolo.login(activity, null);
		assertTrue(results.get(1), results.get(1).startsWith("login 0") && results.get(1).contains("77"));

		JoloPay.paid = true;
		CommonSdkChargeInfo ci = charge();
		ci.setOrderId("jolo1");
		// With JoloPay.paid set, the charge carrying order id jolo1 succeeds, while a new charge
		// with no order id gets -2.
		jolo.pay(activity, ci);
		assertEquals("charge 0", results.get(2));
		jolo.pay(activity, charge());
		assertEquals("charge -2", results.get(3));
	}

	@Test
	public void huaweiChangeUserReachesRelogin() throws Exception {
		MetaData.channel(CommonSdkChanleId.HUAWEI, 8);
		CommonSdkManger sdk = CommonSdkManger.getInstance();
		sdk.initCommonSdk(activity, new CommonSdkInitInfo(), results);
		Bundle extra = new Bundle();
		// The change-user flag is an int of 1 inside a Bundle nested under gamebox_extra_data.
		extra.putInt("gamebox_changeUserLogin", 1);
		Intent change = new Intent("com.huawei.gamebox.changeUserLogin").putExtra("gamebox_extra_data", extra);
		activity.sendBroadcast(change);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("relogin 0 切换成功", results.get(1));

		// After DoRelease the same broadcast adds no result, leaving the count at 2.
		sdk.DoRelease(activity);
		activity.sendBroadcast(change);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, results.size());
	}

	/** Init, pay before login, login for the stand-in's account, the role report (where the channel has one), then pay unpaid. */
	CommonSdkManger loginAndPayUnpaid(int channel, String tag, String user) throws Exception {
		StandInServer.start();
		MetaData.channel(channel, 1);
		MetaData.get().putInt("3KWAN_AppId", 1001);
		CommonSdkManger sdk = CommonSdkManger.getInstance();
		sdk.initCommonSdk(activity, new CommonSdkInitInfo(), results);
		assertEquals("init 0", results.get(0));
		// Index 1 must be the refusal of a charge made before any login; it is awaited because the
		// answer may come later.
		sdk.showChargeView(activity, charge());
		waitFor(2);
		assertEquals("charge -1", results.get(1));
		sdk.showLoginView(activity, null);
		assertTrue(results.get(2), results.get(2).startsWith("login 0") && results.get(2).contains(user));
		// Huawei skips the role report; the other channels must show the report under tag and
		// user.
		if (channel != CommonSdkChanleId.HUAWEI) {
			sdk.sendExtendData(activity, new CommonSdkExtendData());
			assertTrue(Reports.role(tag, user));
		}
		sdk.showChargeView(activity, charge());
		waitFor(4);
		assertEquals("charge -2", results.get(3));
		return sdk;
	}

	void paysUnder(CommonSdkManger sdk, String tag) throws Exception {
		CommonSdkChargeInfo ci = charge();
		sdk.showChargeView(activity, ci);
		waitFor(5);
		assertEquals("charge 0", results.get(4));
		// The order id that the SDK wrote into ci begins with the channel tag.
		assertTrue(ci.getOrderId(), ci.getOrderId().startsWith(tag));
	}

	@Test
	public void huaweiLoginAndPay() throws Exception {
		GameBox.account = "hw01";
		CommonSdkManger sdk = loginAndPayUnpaid(CommonSdkChanleId.HUAWEI, "huawei", "hw01");
		GameBox.paid = true;
		paysUnder(sdk, "huawei");
	}

	@Test
	public void xiaomiLoginRoleReportAndPay() throws Exception {
		// The numeric uid is expected in the login result as its decimal text, 2015001.
		MiGame.uid = 2015001;
		CommonSdkManger sdk = loginAndPayUnpaid(CommonSdkChanleId.XIAOMI, "mi", "2015001");
		MiGame.paid = true;
		paysUnder(sdk, "mi");
	}

	@Test
	public void zyscLoginRoleReportAndPay() throws Exception {
		ZyGame.account = "zy01";
		CommonSdkManger sdk = loginAndPayUnpaid(CommonSdkChanleId.ZhuoYi, "zysc", "zy01");
		ZyGame.paid = true;
		paysUnder(sdk, "zysc");
	}

	@Test
	public void yaowanQqIsTencentUnderItsOwnTag() throws Exception {
		StandInServer.start();
		MetaData.channel(CommonSdkChanleId.YAOWAN_TENGXUN, 33);
		MetaData.get().putInt("3KWAN_AppId", 1105);
		MetaData.get().putString("3KWAN_QQGameData", "qq1,qk,wx1,wk");
		WGPlatform.user = "qqopen1";
		CommonSdkManger sdk = CommonSdkManger.getInstance();
		sdk.initCommonSdk(activity, new CommonSdkInitInfo(), results);
		sdk.showLoginView(activity, null);
		// Login opens a dialog. The QQ button is found by resource name and clicked, and the
		// looper is idled so that the login result is delivered.
		ShadowDialog.getLatestDialog().findViewById(activity.getResources().getIdentifier("commonsdk_login_qq", "id", activity.getPackageName())).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(results.get(1), results.get(1).startsWith("login 0") && results.get(1).contains("qqopen1"));

		sdk.sendExtendData(activity, new CommonSdkExtendData());
		assertTrue(Reports.role("yaowanqq", "qqopen1"));
		Threads.ended("YaowanReportTask");
		UnipayPlugAPI.paid = true;
		CommonSdkChargeInfo ci = charge();
		sdk.showChargeView(activity, ci);
		waitFor(3);
		assertEquals("charge 0", results.get(2));
		// Under this channel the order id starts with yaowanqq.
		assertTrue(ci.getOrderId(), ci.getOrderId().startsWith("yaowanqq"));
	}
}
