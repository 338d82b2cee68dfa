package cn.draritro.commonsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.draritro.commonsdk.entry.CommonSdkChanleId;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.jdkj.jdsdk.JDGame;
import com.kugou.game.sdk.api.online.KGPlatform;
import com.mogoo.appserver.MGBaseAbstract;
import com.ss.android.game.sdk.SsGameApi;

import mobi.zty.sdk.game.GameSDK;
import standin.ChannelRoutes;
import standin.StandInServer;
import testsupport.Idle;
import testsupport.MetaData;
import testsupport.Recorder;
import testsupport.Threads;

/** JD, KuGou, Mogoo, Muzhi and Toutiao, each run from CommonSdkManger with the manifest's channel set to it. */
@RunWith(RobolectricTestRunner.class)
public class JdKuGouMogooMuzhiTouTiaoTest {
	final Recorder results = new Recorder();
	final CommonSdkManger manger = CommonSdkManger.getInstance();
	Activity activity;

	/** Waits for the next result that starts with the prefix and takes it. */
	String next(final String prefix) throws Exception {
		// A one-element array lets the anonymous Callable hand the match back, because it can
		// capture only final locals.
		final String[] found = new String[1];
		Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				for (String r : results) {
					if (r.startsWith(prefix)) {
						// The match is removed so a later call can't take the same result.
						// Returning right after the removal means the loop never goes on over the
						// changed list.
						results.remove(r);
						found[0] = r;
						return true;
					}
				}
				return false;
			}
		});
		return found[0];
	}

	void init(int channel) throws Exception {
		StandInServer.start();
		MetaData.channel(channel, 7);
		MetaData.get().putInt("3KWAN_AppId", 1001);
		MetaData.get().putString("3KWAN_AppKey", "key1001");
		activity = Robolectric.setupActivity(Activity.class);
		manger.initCommonSdk(activity, new CommonSdkInitInfo(), results);
		assertEquals("init 0", next("init"));
	}

	/** Logs in and checks that the success carries the user and the channel id. */
	void login(String uid, int channel) throws Exception {
		manger.showLoginView(activity, null);
		// substring(8) skips "login 0 " (eight characters) and leaves only the JSON. This holds
		// only for a success, which is what this helper expects.
		JSONObject info = new JSONObject(next("login").substring(8));
		assertEquals(uid, info.getString("userId"));
		assertEquals("" + channel, info.getString("platformChanleId"));
	}

	/** A role report reaches the server with the seconds since login. */
	void report(String tag, String uid) throws Exception {
		CommonSdkExtendData data = new CommonSdkExtendData();
		data.setRoleId("r1");
		data.setRoleName("勇者");
		data.setRoleLevel("3");
		data.setServceId("1");
		final int before = ChannelRoutes.roleReports.size();
		manger.sendExtendData(activity, data);
		Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return ChannelRoutes.roleReports.size() > before;
			}
		});
		Map<String, String> sent = ChannelRoutes.roleReports.get(before);
		assertEquals(tag, sent.get("channel"));
		assertEquals(uid, sent.get("uid"));
		// The value is in seconds, so anything under 60 means it was counted from this login. The
		// message shows the value if the check fails.
		assertTrue(sent.get("online_time"), Long.parseLong(sent.get("online_time")) < 60);
	}

	void loginFails(String result) throws Exception {
		manger.showLoginView(activity, null);
		assertTrue(next("login").startsWith(result));
	}

	/** The id the stand-ins give an account. */
	static String id(String user) {
		return "" + Math.abs(user.hashCode());
	}

	void unpaid() throws Exception {
		charge();
		assertEquals("charge -2", next("charge"));
	}

	CommonSdkChargeInfo charge() {
		CommonSdkChargeInfo ci = new CommonSdkChargeInfo();
		// 600 with rate 10. The Muzhi success toast shows 6 for this amount, so amounts are in
		// hundredths.
		ci.setAmount(600);
		ci.setRate(10);
		ci.setProductName("钻石");
		ci.setRoleName("勇者");
		ci.setRoleLevel("3");
		ci.setServerId("1");
		manger.showChargeView(activity, ci);
		return ci;
	}

	/** Paid (set by the test) gives 0, with the order from the server. */
	void paid(String tag) throws Exception {
		CommonSdkChargeInfo ci = charge();
		assertEquals("charge 0", next("charge"));
		assertTrue(ci.getOrderId(), ci.getOrderId().startsWith(tag));
	}

	@Test
	public void jd() throws Exception {
		MetaData.get().putString("3KWAN_CPID", "cp7");
		init(CommonSdkChanleId.JDKJ);
		JDGame.user = null;
		loginFails("login -1");
		JDGame.user = "jd_alice";
		login(id("jd_alice"), CommonSdkChanleId.JDKJ);
		Threads.ended("JdServerLoginTask");
		report("jdkj", id("jd_alice"));
		Threads.ended("JdExtendDataReportTask");
		JDGame.paid = false;
		unpaid();
		JDGame.paid = true;
		paid("jdkj");
		manger.ShowExitView(activity);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("exit 0", next("exit"));
	}

	@Test
	public void kuGou() throws Exception {
		MetaData.get().putString("3KWAN_ChargeKeyId2", "30,40,code7");
		init(CommonSdkChanleId.KUGOU);
		// leaving before anyone logged in still asks to exit
		manger.DoRelease(activity);
		// Dismissed so the dialog checked after the second DoRelease is the new one, not this one.
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		KGPlatform.user = null;
		loginFails("login -1");
		KGPlatform.user = "kg_bob";
		login("kg_bob", CommonSdkChanleId.KUGOU);
		report("kugou", "kg_bob");
		KGPlatform.paid = false;
		charge();
		// An unpaid KuGou charge shows a toast and sends the game no charge result at all.
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return "退出sdk回到游戏".equals(ShadowToast.getTextOfLatestToast());
			}
		}));
		assertFalse(results.toString(), results.toString().contains("charge"));
		KGPlatform.paid = true;
		paid("kugou");
		manger.DoRelease(activity);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the exit work posted to the main thread; after it, no KuGou user is left.
		ShadowLooper.idleMainLooper();
		assertNull(KGPlatform.getCurrentUser());
	}

	@Test
	public void mogoo() throws Exception {
		init(CommonSdkChanleId.MOGOO360);
		MGBaseAbstract.user = null;
		// Mogoo reports a refused login as 2, not -1.
		loginFails("login 2");
		MGBaseAbstract.user = "mg_carol";
		String mid = id("mg_carol");
		login(mid, CommonSdkChanleId.MOGOO360);
		report("mogoo360", mid);
		Threads.ended("MogooReportTask");
		MGBaseAbstract.paid = false;
		unpaid();
		MGBaseAbstract.paid = true;
		paid("mogoo360");
		// its exit logs out quietly, with no dialog, and the game exits; Mogoo then refuses the next payment
		manger.ShowExitView(activity);
		assertEquals("exit 0", next("exit"));
		// No dialog was ever shown, so there is no latest dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		unpaid();
		// The refused payment after exit shows a dialog, and it also gives -2.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void muzhi() throws Exception {
		init(CommonSdkChanleId.MZYW);
		GameSDK.user = null;
		loginFails("login -1");
		GameSDK.user = "mz_dan";
		login(id("mz_dan"), CommonSdkChanleId.MZYW);
		report("muzhi", id("mz_dan"));
		Threads.ended("MuzhiExtendDataTask");
		GameSDK.paid = false;
		unpaid();
		GameSDK.paid = true;
		paid("muzhi");
		assertEquals("支付6元成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void touTiao() throws Exception {
		MetaData.get().putString("3KWAN_GamePublicKey", "pub7");
		MetaData.get().putString("3KWAN_GamePrivateKey", "pri7");
		init(CommonSdkChanleId.JRTT);
		SsGameApi.user = null;
		loginFails("login -1");
		SsGameApi.user = "tt_eve";
		login(id("tt_eve"), CommonSdkChanleId.JRTT);
		report("jrtt", id("tt_eve"));
		Threads.ended("TouTiaoExtendDataTask");
		SsGameApi.paid = false;
		unpaid();
		SsGameApi.paid = true;
		paid("jrtt");
		// switching logs the first account out, then in as the new one
		SsGameApi.user = "tt_fay";
		manger.showReLogionView(activity, null);
		assertEquals(id("tt_fay"), new JSONObject(next("login").substring(8)).getString("userId"));
	}
}
