/*
 * Tests the UserKKKWan plugin when the manifest metadata names the AnFeng channel
 * (CommonSdkChanleId.ANFAN with sub-id 12). The plugin shows its own AlertDialogs, which the tests
 * fill in and press. setUp writes the metadata, resets KKKWanWrapper's static init and login flags
 * and builds an activity. load then inits RSDK and records each user result as "code:msg". Login,
 * logout, exit, toolbar, role reports and charging are each checked through the recorded results,
 * the wrapper's static state or the reports the local server collects in
 * ChannelRoutes.roleReports.
 */
package com.peltetra.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import cn.draritro.commonsdk.CommonSdkManger;
import cn.draritro.commonsdk.entry.CommonSdkChanleId;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;

import com.anfeng.pay.AnFengPaySDK;
import com.peltetra.framework.java.RSDK;
import com.peltetra.framework.java.RSDKUser;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.ChannelRoutes;
import standin.StandInServer;
import testsupport.Exit;
import testsupport.Idle;
import testsupport.MetaData;
import testsupport.Results;

/** The game starts RSDK with the UserKKKWan plugin; the manifest names the AnFeng channel. */
@RunWith(RobolectricTestRunner.class)
public class KKKWanAnFengTest {
	private final Results results = new Results();
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		// Sets the channel for the plugin to read: with ANFAN and 12 the ids read back as "5",
		// "12" and "5_12" in the init test.
		MetaData.channel(CommonSdkChanleId.ANFAN, 12);
		MetaData.get().putInt("3KWAN_AppId", 1001);
		MetaData.get().putString("3KWAN_AppName", "测试游戏");
		// These static flags would otherwise carry login or init state from the test before.
		// sIsReLogin is private, so it is reset by reflection.
		KKKWanWrapper.sIsInited = false;
		KKKWanWrapper.sIsLogined = false;
		Field reLogin = KKKWanWrapper.class.getDeclaredField("sIsReLogin");
		reLogin.setAccessible(true);
		reLogin.setBoolean(null, false);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		// paid is static and the pay test sets it, so it is cleared after each test.
		AnFengPaySDK.paid = false;
	}

	private void load() {
		Hashtable<String, String> info = new Hashtable<String, String>();
		info.put("Rate", "10");
		info.put("Location", "LEFT_TOP");
		// "Debug" set to "true" is what makes KKKWanWrapper.getDebug return true in the init test.
		info.put("Debug", "true");
		info.put("oauthLoginServer", "http://127.0.0.1/rsdk/login");
		info.put("private_key", "rsdk_private_key");
		RSDK.getInstance().init(activity, info, new String[] { "com.peltetra.framework.UserKKKWan" });
		RSDKUser.getInstance().setListener(new RSDKUser.UserListener() {
			public void onActionResult(int code, String msg) {
				results.add(code + ":" + msg);
			}
		});
		shadowMainLooper().idle();
	}

	private AlertDialog dialog(final String title) throws Exception {
		assertTrue("no dialog " + title, Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				// A dialog counts only when it is the latest one, is still showing and has exactly
				// this title, so a dialog left over from an earlier step is not matched.
				return dialog != null && dialog.isShowing() && title.equals(String.valueOf(shadowOf(dialog).getTitle()));
			}
		}));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling after the click runs the tasks the button posts, so their results are recorded
		// before the caller checks them.
		shadowMainLooper().idle();
	}

	/** Logs in through the channel's dialog (first login or switch) and waits for the token exchange. */
	private void login(String title, String user) throws Exception {
		RSDKUser.getInstance().login();
		// The same helper serves both the first login and the switch-account dialog because the
		// title is passed in.
		AlertDialog dialog = dialog(title);
		((EditText) shadowOf(dialog).getView()).setText(user);
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		// The recorded name is the user plus the channel value, e.g. "alice" gives kkkwan_alice
		// followed by ANFAN.
		results.expect("2:kkkwan_" + user + CommonSdkChanleId.ANFAN);
	}

	@Test
	public void initWaitsForNetworkAndChannelIdsComeFromManifestThenSdk() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// With no active network, init stops at a prompt dialog instead of reporting success. The
		// original info is kept so it can be put back.
		shadowOf(cm).setActiveNetworkInfo(null);
		load();
		AlertDialog dialog = dialog("提示");
		assertEquals("网络异常", shadowOf(dialog).getMessage().toString());
		// The channel ids already come from the manifest while init is still held at the prompt.
		assertEquals("5_12", RSDKUser.getInstance().getPlatformCustomChannelId());
		// The network is restored before the button is pressed, so the retry that follows finds a
		// connection and reports "0:init succeed".
		shadowOf(cm).setActiveNetworkInfo(network);
		press(dialog, DialogInterface.BUTTON_NEGATIVE);
		results.expect("0:init succeed");
		assertEquals("5_12", RSDKUser.getInstance().getPlatformCustomChannelId());
		assertEquals("5", RSDKUser.getInstance().getPlatformChannelId());
		assertEquals("12", RSDKUser.getInstance().getChannelId());
		assertTrue(KKKWanWrapper.getDebug());
	}

	@Test
	public void loginExchangesTokenSecondLoginSwitchesAccountCancelGives6() throws Exception {
		load();
		login("安锋登录", "alice");
		// The wrapper keeps the user id with the platform channel id appended, e.g. "alice" plus
		// "5" gives "alice5".
		assertEquals("alice5", KKKWanWrapper.getUserID());
		// After the first login a floating view tagged "anfeng_float" is expected in the
		// activity's content.
		assertNotNull(activity.findViewById(android.R.id.content).findViewWithTag("anfeng_float"));
		// A second login while logged in opens the switch-account dialog and replaces the user.
		login("安锋切换账号", "bob");
		assertEquals("bob5", KKKWanWrapper.getUserID());
		RSDKUser.getInstance().login();
		press(dialog("安锋切换账号"), DialogInterface.BUTTON_NEGATIVE);
		results.expect("6:login cancel");
		// Calls the callback directly with a JSON user and code 0, which the plugin is expected to
		// report as a login error (code 5).
		new KKKWanCommonCallback().loginOnFinish("{\"userId\":\"dave\"}", 0);
		results.expect("5:login error");
	}

	@Test
	public void logoutGives16WhenLoggedOutElseRelogin() throws Exception {
		load();
		RSDKUser.getInstance().logout();
		// Logging out when nobody is logged in is expected to give code 16 with a null message.
		results.expect("16:null");
		login("安锋登录", "alice");
		RSDKUser.getInstance().callFunction("accountSwitch");
		dialog("安锋切换账号");
		// The account switch clears the logged-in flag as soon as the switch dialog is shown.
		assertFalse(KKKWanWrapper.isIsLogined());
	}

	@Test
	public void exitViewConfirmReleasesAndEnds() throws Exception {
		load();
		login("安锋登录", "carol");
		assertTrue(RSDKUser.getInstance().isSupportFunction("exit"));
		RSDKUser.getInstance().exit();
		final AlertDialog dialog = dialog("退出游戏");
		// Exit.status catches the System.exit that the confirm button triggers, so the test can
		// check the status is 0 and keep running.
		assertEquals(Integer.valueOf(0), Exit.status(new Runnable() {
			public void run() {
				press(dialog, DialogInterface.BUTTON_POSITIVE);
			}
		}));
		assertTrue(activity.isFinishing());
		// Confirming exit also releases the SDK, so the init flag goes back to false.
		assertFalse(KKKWanWrapper.isIsInited());
		results.expect("15:注销成功");
	}

	@Test
	public void toolbarAndRoleDataReachServer() throws Exception {
		load();
		login("安锋登录", "carol");
		RSDKUser.getInstance().showToolBar(1);
		RSDKUser.getInstance().hideToolBar();
		// Reports one role for each logType, "1", "2" and "0", with the role and zone built from
		// that type.
		for (String type : new String[] { "1", "2", "0" }) {
			GameUserInfo user = new GameUserInfo();
			user.logType = type;
			user.gameUserID = "r" + type;
			user.gameUserName = "hero" + type;
			user.level = "3";
			user.zoneID = "s1";
			user.zoneName = "一区";
			RSDKUser.getInstance().setGameUserInfo(user);
		}
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				Set<String> roles = new HashSet<String>();
				synchronized (ChannelRoutes.roleReports) {
					for (Map<String, String> report : ChannelRoutes.roleReports) {
						// Only reports for this user on the anfan channel count, since roleReports
						// is shared by every test.
						if ("carol".equals(report.get("uid")) && "anfan".equals(report.get("channel"))) {
							roles.add(report.get("role_name") + "/" + report.get("server_name") + "/" + report.get("user_money"));
						}
					}
				}
				// Three distinct role/server/money keys are expected, and the report for hero1
				// carries "none" as user_money.
				return roles.size() == 3 && roles.contains("hero1/一区/none");
			}
		}));
	}

	@Test
	public void payOrdersFromServerRefusedOrUnpaidFailsPaidSucceeds() throws Exception {
		load();
		login("安锋登录", "dave");
		KKKWanWrapper.setIPayCallback(new IPayCallback() {
			public void onSuccessed(int code, String msg) {
				results.add("pay ok " + code);
			}

			public void onFailed(int code, String msg) {
				results.add("pay fail " + code);
			}
		});
		// A charge of 0 is refused before an order is made, so the failure comes with no order id.
		CommonSdkChargeInfo refused = charge(0);
		results.expect("pay fail 1");
		assertNull(refused.getOrderId());
		results.clear();
		// An amount of 600 gets an order id starting "anfan", but the pay fails while
		// AnFengPaySDK.paid is false.
		CommonSdkChargeInfo unpaid = charge(600);
		results.expect("pay fail 1");
		assertTrue(unpaid.getOrderId().startsWith("anfan"));
		AnFengPaySDK.paid = true;
		CommonSdkChargeInfo paid = charge(600);
		results.expect("pay ok 0");
		// Each charge gets its own order id, so the paid order differs from the unpaid one.
		assertNotEquals(unpaid.getOrderId(), paid.getOrderId());
	}

	private CommonSdkChargeInfo charge(int amount) {
		CommonSdkChargeInfo info = new CommonSdkChargeInfo();
		info.setAmount(amount);
		info.setRate(10);
		info.setProductName("钻石");
		// showChargeView fills the order id into info, which is why the caller reads the id from
		// the same object afterwards.
		CommonSdkManger.getInstance().showChargeView(activity, info);
		return info;
	}
}
