/*
 * Runs five more channels through CommonSdkManger, with each test reading callbacks by index
 * through expect, which waits for that index and checks its prefix. Login answers seen here are 0
 * on success, 2 after a cancelled dialog or, for vivo, Wandoujia and Zhiyou, when the SDK holds no
 * user, and -1 or -2 on failures. Account switches made in a channel's own screens arrive as a
 * relogin result, sometimes followed by a new login. Where a channel starts its own activity,
 * startNext builds it so its code runs. Each charge is steered by a static paid field, which the
 * test resets afterwards.
 */
package cn.draritro.commonsdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import cn.draritro.commonsdk.CommonSdkManger;
import cn.draritro.commonsdk.VivoActivty;
import cn.draritro.commonsdk.entry.CommonSdkChanleId;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.sdk.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.blocks.thirdpay.AppConnect;
import com.bbk.payment.Payment;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.unipay.plugsdk.UnipayPlugAPI;
import com.uucun.android.passport.openApi.SdkOpenApi;
import com.vivo.account.base.activity.LoginActivity;
import com.wandoujia.mariosdk.plugin.api.api.WandouGamesApi;
import com.zhiyou.proxy.SdkProxy;

import standin.ChannelRoutes;
import standin.StandInServer;
import testsupport.Idle;
import testsupport.MetaData;
import testsupport.Recorder;
import testsupport.Reports;
import testsupport.Threads;

/** The Tencent MSDK, uucun, vivo, Wandoujia and Zhiyou channels, each from CommonSdkManger. */
@RunWith(RobolectricTestRunner.class)
public class TencentUucunVivoWandouZhiyouTest {
	final Recorder results = new Recorder();
	final CommonSdkManger manger = CommonSdkManger.getInstance();
	Activity activity;

	void init(int channel) throws Exception {
		StandInServer.start();
		MetaData.channel(channel, 1);
		activity = Robolectric.setupActivity(Activity.class);
		manger.initCommonSdk(activity, new CommonSdkInitInfo(), results);
		// Init must answer synchronously, since index 0 is read without waiting.
		assertEquals("init 0", results.get(0));
	}

	/** Waits for the next result and checks how it starts. */
	void expect(final int index, String start) throws Exception {
		// The answer of Idle.until is asserted, so a result that never arrives fails at this
		// assertion.
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return results.size() > index;
			}
		}));
		assertTrue(results.get(index), results.get(index).startsWith(start));
	}

	void roleReported(final String uid, final String channel) throws Exception {
		CommonSdkExtendData data = new CommonSdkExtendData();
		data.setRoleId("r1");
		data.setRoleLevel("0");
		// Reports a role creation at level 0 instead of calling sendExtendData; note that uid
		// comes before channel in the parameters.
		manger.sendExtendDataRoleCreate(activity, data);
		assertTrue(Reports.role(channel, uid));
	}

	CommonSdkChargeInfo charge() {
		CommonSdkChargeInfo ci = new CommonSdkChargeInfo();
		ci.setAmount(600);
		ci.setRate(10);
		ci.setProductName("元宝");
		// Sends the charge at once and returns the info, so a test can read the order id the SDK
		// writes into it.
		manger.showChargeView(activity, ci);
		return ci;
	}

	@Test
	public void tencent() throws Exception {
		MetaData.get().putInt("3KWAN_AppId", 1001);
		MetaData.get().putString("3KWAN_QQGameData", "qq1,qqkey,wx1,wxkey");
		init(CommonSdkChanleId.CAOHUA_MSDK);
		manger.showLoginView(activity, null);
		// Cancelling the login dialog is answered with login 2.
		ShadowDialog.getLatestDialog().cancel();
		expect(1, "login 2");
		WGPlatform.user = null;
		manger.showLoginView(activity, null);
		// With no user, the WeChat button makes login fail with -2 and shows the toast saying the
		// client is missing or too old.
		ShadowDialog.getLatestDialog().findViewById(R.id.commonsdk_login_wx).performClick();
		expect(2, "login -2");
		assertEquals("没有安装客户端或者版本太低,请先下载客户端", ShadowToast.getTextOfLatestToast());
		WGPlatform.user = "qq_alice";
		manger.showLoginView(activity, null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.commonsdk_login_qq).performClick();
		expect(3, "login 0");
		// A QQ login puts the user in the result and dismisses the dialog.
		assertTrue(results.get(3).contains("qq_alice") && !dialog.isShowing());
		roleReported("qq_alice", "chmsdk");
		UnipayPlugAPI.paid = false;
		charge();
		expect(4, "charge -2");
		UnipayPlugAPI.paid = true;
		final CommonSdkChargeInfo ci = charge();
		expect(5, "charge 0");
		UnipayPlugAPI.paid = false;
		// paid is cleared at once so that later charges fail again. The test then waits until the
		// server's pay reports contain "order_id":"<id>" for this order, reading the list while
		// holding its lock.
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				synchronized (ChannelRoutes.payReports) {
					return ChannelRoutes.payReports.toString().contains("\"order_id\":\"" + ci.getOrderId() + "\"");
				}
			}
		}));
		manger.ShowExitView(activity);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		expect(6, "exit 0");
	}

	@Test
	public void uucun() throws Exception {
		MetaData.get().putString("3KWAN_UUCunKey", "uk1,uk2");
		init(CommonSdkChanleId.UUCUN);
		SdkOpenApi.user = null;
		manger.showLoginView(activity, null);
		expect(1, "login -1");
		SdkOpenApi.user = "bob";
		manger.showLoginView(activity, null);
		expect(2, "login 0");
		// the player switches account in the passport; the float button reports it when it comes back
		SdkOpenApi.user = "carol";
		manger.controlFlowView(activity, true);
		// The float view reports the switch as relogin 1, followed by a login whose uid is the
		// user name prefixed with uu.
		expect(3, "relogin 1");
		expect(4, "login 0");
		assertTrue(results.get(4).contains("uucarol"));
		roleReported("uucarol", "uucun");
		Threads.ended("UucunExtendTask");
		AppConnect.paid = false;
		charge();
		expect(5, "charge -2");
		AppConnect.paid = true;
		charge();
		expect(6, "charge 0");
		AppConnect.paid = false;
	}

	/**
	 * Robolectric records a started activity without launching it, so this builds the class named
	 * in the next started intent and runs its onCreate.
	 */
	Activity startNext() throws Exception {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).create().get();
	}

	@Test
	public void vivo() throws Exception {
		MetaData.get().putString("3KWAN_CPID", "cp1");
		MetaData.get().putInt("3KWAN_AppId", 1001);
		init(CommonSdkChanleId.VIVO);
		LoginActivity.user = null;
		manger.showLoginView(activity, null);
		startNext();
		expect(1, "login 2");
		LoginActivity.user = "dave";
		manger.showLoginView(activity, null);
		startNext();
		expect(2, "login 0");
		LoginActivity.user = "erin";
		manger.showReLogionView(activity, null);
		startNext();
		expect(3, "login 0");
		// The uid is vivo plus the absolute hash code of the name: "erin".hashCode() is 3121810,
		// which gives vivo3121810.
		assertTrue(results.get(3).contains("vivo" + Math.abs("erin".hashCode())));
		roleReported("vivo" + Math.abs("erin".hashCode()), "vivo");
		Threads.ended("VivoExtendTask");
		Payment.paid = false;
		charge();
		// The pay activity may be started later, so the test waits until one is queued before
		// building it.
		Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(activity).peekNextStartedActivity() != null;
			}
		});
		// When unpaid, the started activity is VivoActivty and the charge answers -2; when paid,
		// the activity is finishing right after create and the charge answers 0.
		assertTrue(startNext() instanceof VivoActivty);
		expect(4, "charge -2");
		Payment.paid = true;
		charge();
		Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(activity).peekNextStartedActivity() != null;
			}
		});
		assertTrue(startNext().isFinishing());
		expect(5, "charge 0");
		Payment.paid = false;
		// with no CP id init fails, and the game may still release the SDK
		MetaData.get().remove("3KWAN_CPID");
		manger.initCommonSdk(activity, new CommonSdkInitInfo(), results);
		manger.DoRelease(activity);
	}

	@Test
	public void wandou() throws Exception {
		MetaData.get().putInt("3KWAN_AppId", 123);
		MetaData.get().putString("3KWAN_AppKey", "wk");
		init(CommonSdkChanleId.WANDOUJIA);
		WandouGamesApi.user = null;
		manger.showLoginView(activity, null);
		expect(1, "login 2");
		WandouGamesApi.user = "fay";
		manger.showLoginView(activity, null);
		expect(2, "login 0");
		WandouGamesApi.user = "gus";
		manger.showReLogionView(activity, null);
		expect(3, "login 0");
		// For gus the hash code is 102725, so the uid is wdj102725.
		String uid = "wdj" + Math.abs("gus".hashCode());
		assertTrue(results.get(3).contains(uid));
		roleReported(uid, "wandou");
		Threads.ended("WandouExtendTask");
		WandouGamesApi.paid = false;
		charge();
		expect(4, "charge -2");
		WandouGamesApi.paid = true;
		charge();
		expect(5, "charge 0");
		WandouGamesApi.paid = false;
	}

	@Test
	public void zhiyou() throws Exception {
		MetaData.get().putString("3KWAN_JODOData", "j1");
		init(CommonSdkChanleId.HUANLIU);
		SdkProxy.user = null;
		manger.showLoginView(activity, null);
		expect(1, "login 2");
		SdkProxy.user = "hal";
		manger.showLoginView(activity, null);
		expect(2, "login 0");
		// For hal this gives zy103059.
		String uid = "zy" + Math.abs("hal".hashCode());
		assertTrue(results.get(2).contains(uid));
		// the player switches account in the float bar; the SDK reports it when the game resumes
		SdkProxy.user = "ivy";
		manger.controlFlowView(activity, true);
		// The relogin 0 comes without a new login result, and the role is still checked under
		// hal's uid.
		expect(3, "relogin 0");
		roleReported(uid, "huanliu");
		SdkProxy.paid = false;
		charge();
		expect(4, "charge -2");
		SdkProxy.paid = true;
		charge();
		expect(5, "charge 0");
		SdkProxy.paid = false;
		manger.ShowExitView(activity);
		// Zhiyou exits without a confirmation dialog; the exit result follows ShowExitView
		// directly.
		expect(6, "exit 0");
	}
}
