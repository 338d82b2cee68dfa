/*
 * Drives four channel SDKs end to end through CommonSdkManger.getInstance() and reads each
 * callback from one Recorder in arrival order. Each test first sets the static account and paid
 * fields of the channel's SDK class, which decide what login and pay answer, and then calls init.
 * After that, next() hands back results one at a time, so every assertion depends on the exact
 * order of the callbacks. A typical run is init, a refused login or charge, a good login, an
 * unpaid then a paid charge, a relogin under a new account, a role report checked with
 * Reports.role, and exit.
 */
package cn.draritro.commonsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.ViewGroup;

import cn.draritro.commonsdk.entry.CommonSdkChanleId;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.platform.QihooSdkAdapter;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.m4399.operate.OperateCenter;

import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.sjwyx.app.paysdk.util.PaySdk;
import com.sogou.gamecenter.sdk.SogouGamePlatform;
import com.sogou.gamecenter.sdk.service.UserService;

import standin.StandInServer;
import testsupport.Idle;
import testsupport.MetaData;
import testsupport.Recorder;
import testsupport.Reports;
import testsupport.Threads;

/** The 4399, 360, Sogou and syzj channels, each driven from CommonSdkManger as the game drives it. */
@RunWith(RobolectricTestRunner.class)
public class Platform4399QihooSogouSyzjTest {
	/** Keeps the charge answers' messages too. */
	final Recorder results = new Recorder() {
		// Records the state and then the message, separated by spaces, for example "charge -1
		// 请先登录" for a charge made before login.
		public void chargeOnFinish(String json, int state) { add("charge " + state + " " + json); }
	};
	final CommonSdkManger manger = CommonSdkManger.getInstance();
	Activity activity;
	/**
	 * Index of the first result that next() has not returned yet; it only grows, so each result is
	 * read once.
	 */
	int seen;

	void init(int channel) throws Exception {
		StandInServer.start();
		MetaData.channel(channel, 7);
		MetaData.get().putInt("3KWAN_AppId", 1001);
		MetaData.get().putString("3KWAN_AppKey", "key");
		activity = Robolectric.setupActivity(Activity.class);
		// The init answer becomes result 0, which each test reads first with next().
		manger.initCommonSdk(activity, new CommonSdkInitInfo(), results);
	}

	/** Waits for the next result not yet read and answers it. */
	String next() throws Exception {
		// Waits until results grows past seen: with seen at 0 after init, the first call returns
		// "init 0" and leaves seen at 1. The answer of Idle.until is not checked here.
		Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return results.size() > seen;
			}
		});
		return results.get(seen++);
	}

	String login(boolean relogin) throws Exception {
		if (relogin) {
			manger.showReLogionView(activity, null);
		} else {
			manger.showLoginView(activity, null);
		}
		return next();
	}

	/**
	 * Parses the JSON that follows the status words, starting at the first '{', so "login 0 {...}"
	 * loses its prefix. A result with no brace makes indexOf answer -1, and substring then throws.
	 */
	static String field(String result, String key) throws Exception {
		return new JSONObject(result.substring(result.indexOf('{'))).getString(key);
	}

	/**
	 * Rate and product name stay fixed, so only the amount varies: 50 is refused by the minimum
	 * check, while 600 reaches the channel's payment.
	 */
	String charge(int amount) throws Exception {
		CommonSdkChargeInfo ci = new CommonSdkChargeInfo();
		ci.setAmount(amount);
		ci.setRate(10);
		ci.setProductName("元宝");
		manger.showChargeView(activity, ci);
		return next();
	}

	/** Sends the role and answers whether the server got it for this channel and user. */
	boolean roleReported(final String channel, final String uid) throws Exception {
		CommonSdkExtendData data = new CommonSdkExtendData();
		data.setRoleId("r1");
		data.setRoleLevel("3");
		manger.sendExtendData(activity, data);
		return Reports.role(channel, uid);
	}

	String exit() throws Exception {
		manger.ShowExitView(activity);
		// Confirms the exit dialog through its positive button; the exit result is awaited only
		// after that click.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return next();
	}

	@Test
	public void platform4399() throws Exception {
		// These static fields are set before init: account is the user that login reports, and
		// paid decides whether a charge succeeds.
		OperateCenter.account = "alice";
		OperateCenter.paid = false;
		init(CommonSdkChanleId.SDK4399);
		assertEquals("init 0", next());
		assertEquals("charge -1 请先登录", charge(600));
		String login = login(false);
		assertTrue(login, login.startsWith("login 0") && field(login, "userId").equals("alice"));
		// Below the minimum the answer is -1 with its message; at 600 the unpaid SDK gives -2.
		assertEquals("charge -1 充值金额要大于等于1元", charge(50));
		assertTrue(charge(600).startsWith("charge -2 "));
		OperateCenter.paid = true;
		assertTrue(charge(600).startsWith("charge 0 "));
		OperateCenter.account = "bob";
		login = login(true);
		assertEquals("bob", field(login, "userId"));
		// Switching the account to bob before showReLogionView marks the new login as a change of
		// user.
		assertEquals("true", field(login, "isChangeUser"));
		assertTrue(roleReported("4399", "bob"));
		assertEquals("exit 0", exit());
	}

	@Test
	public void qihoo360() throws Exception {
		Matrix.account = null;
		Matrix.paid = false;
		init(CommonSdkChanleId.QIHU360);
		assertEquals("init 0", next());
		// A newly built adapter answers false for the user centre.
		assertFalse(new QihooSdkAdapter().openUserCenter(activity));
		assertTrue(login(false).startsWith("login -1"));
		Matrix.account = "q1";
		String login = login(false);
		assertEquals("q1", field(login, "userId"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Unlike the other channels in this class, an unpaid 360 charge is reported as -1, not -2.
		assertTrue(charge(600).startsWith("charge -1 "));
		Matrix.paid = true;
		assertTrue(charge(600).startsWith("charge 0 "));
		Matrix.account = "q2";
		assertEquals("q2", field(login(true), "userId"));
		assertTrue(roleReported("360", "q2"));
		assertEquals("exit 0", exit());
	}

	@Test
	public void sogou() throws Exception {
		UserService.account = null;
		SogouGamePlatform.paid = false;
		init(CommonSdkChanleId.SoGou);
		assertEquals("init 0", next());
		assertTrue(login(false).startsWith("login -1"));
		UserService.account = "s1";
		assertEquals("s1", field(login(false), "userId"));
		assertTrue(charge(600).startsWith("charge -2 "));
		SogouGamePlatform.paid = true;
		assertTrue(charge(600).startsWith("charge 0 "));
		UserService.account = "s2";
		// The float view is the last child of the content view. Clicking it switches to
		// UserService.account and yields two results in turn: the relogin notice and then the new
		// login.
		manger.controlFlowView(activity, true);
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		content.getChildAt(content.getChildCount() - 1).performClick();
		assertEquals("relogin 4 切换账号成功", next());
		String login = next();
		assertEquals("s2", field(login, "userId"));
		assertEquals("true", field(login, "isChangeUser"));
		assertTrue(roleReported("sogou", "s2"));
		assertEquals("exit 0", exit());
	}

	@Test
	public void syzj() throws Exception {
		PaySdk.account = null;
		PaySdk.paid = false;
		init(CommonSdkChanleId.SYZJ);
		assertEquals("init 0", next());
		assertTrue(login(false).startsWith("login -1"));
		PaySdk.account = "y1";
		// This channel puts the account in userName, and the role report is checked against the
		// userId from the relogin answer.
		assertEquals("y1", field(login(false), "userName"));
		assertTrue(charge(600).startsWith("charge -2 "));
		PaySdk.paid = true;
		assertTrue(charge(600).startsWith("charge 0 "));
		PaySdk.account = "y2";
		String login = login(true);
		assertEquals("y2", field(login, "userName"));
		assertTrue(roleReported("syzj", field(login, "userId")));
		Threads.ended("SyzjExtendDataTask");
		assertEquals("exit 0", exit());
	}
}
