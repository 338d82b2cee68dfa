/*
 * Tests the UserKKKWan plugin on the KKK channel, where the plugin opens the SDK's own screens
 * instead of channel dialogs. load inits RSDK and waits for the account server to deliver the
 * config for this run's game id. Login goes through LoginAcitivity: the test builds the screen
 * from the intent the SDK started and fills in an account it has just registered. Then it waits
 * for KkkService to mark the user as logged in and for the game to get code 2. KkkService's static
 * user, login and config fields and KKKWanWrapper's flags are reset in setUp, and tearDown waits
 * for the SDK's task pool to drain.
 */
package com.peltetra.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.draritro.commonsdk.CommonSdkManger;
import cn.draritro.commonsdk.entry.CommonSdkChanleId;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.sdk.ChargeAcitivity;
import cn.draritro.sdk.KkkService;
import cn.draritro.sdk.LoginAcitivity;
import cn.draritro.sdk.R;
import cn.draritro.sdk.account.LogoView;
import cn.draritro.sdk.api.ApiClient;
import cn.draritro.sdk.task.TaskExecutor;
import cn.draritro.sdk.util.LogUtil;

import com.peltetra.framework.java.RSDK;
import com.peltetra.framework.java.RSDKUser;

import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import standin.StandInServer;
import testsupport.Exit;
import testsupport.Idle;
import testsupport.MetaData;
import testsupport.Results;
import testsupport.Network;

/** The game starts RSDK with the UserKKKWan plugin on channel 0: the own SDK's screens. */
@RunWith(RobolectricTestRunner.class)
public class KKKWanOwnSdkTest {
	private final Results results = new Results();
	private Activity activity;
	/**
	 * Each test instance gets its own game id from the clock, e.g. a nanoTime ending in 12345
	 * gives 12445, so the config that load waits for must be the one fetched for this run.
	 */
	private final int game = 100 + (int) (System.nanoTime() % 100000);

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		MetaData.channel(CommonSdkChanleId.KKK, 7);
		MetaData.get().putInt("3KWAN_AppId", game);
		KKKWanWrapper.sIsInited = false;
		KKKWanWrapper.sIsLogined = false;
		Field reLogin = KKKWanWrapper.class.getDeclaredField("sIsReLogin");
		reLogin.setAccessible(true);
		reLogin.setBoolean(null, false);
		// KkkService holds the current user, the login flag and the config in static fields, and a
		// stale config would let load's wait pass at once.
		KkkService.currentUser = null;
		KkkService.loggedIn = false;
		KkkService.config = null;
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Gives the activity an active wifi network before any test runs.
		Network.wifi(activity);
	}

	/** Waits for the SDK's tasks (the logout's log calls), so that none runs into the next test. */
	@After
	public void tearDown() throws Exception {
		final ThreadPoolExecutor pool = (ThreadPoolExecutor) TaskExecutor.getInstance().getExecutor();
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				// Both counts must be zero, since a task can sit in the queue while no thread is
				// active yet.
				return pool.getActiveCount() == 0 && pool.getQueue().isEmpty();
			}
		}));
	}

	/** Inits and waits for the game's config from the account server. */
	private void load() throws Exception {
		Hashtable<String, String> info = new Hashtable<String, String>();
		info.put("Rate", "10");
		info.put("Location", "RIGHT_BOTTOM");
		info.put("Orientation", "true");
		info.put("Debug", "true");
		info.put("oauthLoginServer", "http://127.0.0.1/rsdk/login");
		info.put("private_key", "rsdk_private_key");
		RSDK.getInstance().init(activity, info, new String[] { "com.peltetra.framework.UserKKKWan" });
		RSDKUser.getInstance().setListener(new RSDKUser.UserListener() {
			public void onActionResult(int code, String msg) {
				results.add(code + ":" + msg);
			}
		});
		// Init reports 0 before the config has arrived, so the config is waited for on its own
		// below.
		results.expect("0:init succeed");
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				// Checks the game id in the login info as well as the config, so a config fetched
				// for another game id does not count.
				return KkkService.config != null && ("" + game).equals(KkkService.getLoginInfo(activity).game);
			}
		}));
	}

	/** The next screen the SDK starts. */
	private Intent started(Class<?> screen) throws Exception {
		final Intent[] started = new Intent[1];
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				// getNextStartedActivity takes each started intent off Robolectric's list, so each
				// call finds the next screen only once.
				started[0] = shadowOf(activity).getNextStartedActivity();
				return started[0] != null;
			}
		}));
		assertEquals(screen.getName(), started[0].getComponent().getClassName());
		return started[0];
	}

	private LoginAcitivity loginScreen() throws Exception {
		Intent intent = started(LoginAcitivity.class);
		assertTrue(intent.getBooleanExtra("commonIsLand", false));
		// Robolectric only records startActivity, so the screen is built and set up here from the
		// recorded intent.
		return Robolectric.buildActivity(LoginAcitivity.class, intent).setup().get();
	}

	/** Logs in on the login screen; the game gets code 2 after the token exchange. */
	private String logIn(LoginAcitivity screen, String password) throws Exception {
		// A fresh account name for each call, e.g. nanoTime 1234567890123 gives "o67890123", so
		// repeated logins register different users and get different uids.
		String account = "o" + System.nanoTime() % 100000000;
		ApiClient.getInstance(activity).register(account, "secret1", "dev");
		// Registering may sign the new account in, so the user and flag are cleared and only the
		// login screen can set them again.
		KkkService.currentUser = null;
		KkkService.loggedIn = false;
		type(shadowOf(screen).getContentView(), account, password);
		// The view tagged 3 in the screen's content is clicked to submit the typed account and
		// password.
		shadowOf(screen).getContentView().findViewWithTag(3).performClick();
		return account;
	}

	private static void type(View page, String... texts) {
		int i = 0;
		// EditTexts take the texts in focus order and each takes at most one: with account and
		// password, the first two inputs are filled, and any more inputs or texts are left out.
		for (View input : page.getFocusables(View.FOCUS_FORWARD)) {
			if (input instanceof EditText && i < texts.length) {
				((EditText) input).setText(texts[i++]);
			}
		}
	}

	private void loggedIn() throws Exception {
		RSDKUser.getInstance().login();
		logIn(loginScreen(), "secret1");
		// The code-2 message is kkkwan_ plus the uid plus the KKK channel's "0", the same suffix
		// getUserID carries.
		results.expect("2:kkkwan_" + uid() + "0");
	}

	private static String uid() throws Exception {
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return KkkService.loggedIn;
			}
		}));
		// Only read after the wait, because currentUser is set by the login task and can still be
		// null before it finishes.
		return KkkService.currentUser.uid;
	}

	@Test
	public void initFetchesTheGameConfigSetsDebugAndAnswers0() throws Exception {
		LogUtil.debug = false;
		load();
		// load's "Debug" entry of "true" turns on LogUtil.debug, which was cleared first so the
		// change is visible.
		assertTrue(LogUtil.debug);
		assertEquals("7", RSDKUser.getInstance().getChannelId());
	}

	@Test
	public void loginOpensTheLoginScreenWrongPasswordGives5LoginGives2() throws Exception {
		load();
		RSDKUser.getInstance().login();
		LoginAcitivity screen = loginScreen();
		assertEquals("7", screen.getIntent().getStringExtra("fromid"));
		assertEquals("" + game, screen.getIntent().getStringExtra("gameid"));
		logIn(screen, "wrong11");
		results.expect("5:login error");
		// A wrong password reports code 5 and leaves KkkService logged out, so the same screen can
		// take the right password next.
		assertFalse(KkkService.loggedIn);
		String account = logIn(screen, "secret1");
		results.expect("2:kkkwan_" + uid() + "0");
		assertEquals(account, KkkService.currentUser.userName);
		// The wrapper's user id is the SDK uid with the channel's "0" appended.
		assertEquals(KkkService.currentUser.uid + "0", KKKWanWrapper.getUserID());
	}

	@Test
	public void reloginClearsTheUserAndLogsInTheNewOne() throws Exception {
		load();
		loggedIn();
		String first = KkkService.currentUser.uid;
		RSDKUser.getInstance().login();
		LoginAcitivity screen = loginScreen();
		// Calling login while logged in clears the SDK's login state before the new login screen
		// is checked.
		assertFalse(KkkService.loggedIn);
		logIn(screen, "secret1");
		results.expect("2:kkkwan_" + uid() + "0");
		// The new login uses the new account that logIn registered, so its uid differs from the
		// first one.
		assertFalse(first.equals(KkkService.currentUser.uid));
	}

	@Test
	public void payOpensTheChargeScreenWithTheGamesOrder() throws Exception {
		load();
		loggedIn();
		CommonSdkChargeInfo charge = new CommonSdkChargeInfo();
		charge.setAmount(600);
		charge.setRate(10);
		charge.setRoleId("r1");
		charge.setRoleName("勇者");
		charge.setServerId("s1");
		CommonSdkManger.getInstance().showChargeView(activity, charge);
		Intent intent = started(ChargeAcitivity.class);
		assertEquals(KkkService.currentUser.uid, intent.getStringExtra("uid"));
		// For an amount of 600, the charge screen is expected to get a fee of 6.
		assertEquals(6, intent.getIntExtra("fee", 0));
		assertEquals("r1", intent.getStringExtra("role_id"));
		assertEquals("勇者", intent.getStringExtra("role_name"));
		assertEquals("s1", intent.getStringExtra("area_id"));
		assertEquals("" + game, intent.getStringExtra("game_id"));
		// The plugin fills in an order id starting with "3k" and passes the same id on as
		// callback_info.
		assertTrue(charge.getOrderId().startsWith("3k"));
		assertEquals(charge.getOrderId(), intent.getStringExtra("callback_info"));
	}

	@Test
	public void exitDialogCancelContinuesConfirmReleasesAndEnds() throws Exception {
		load();
		loggedIn();
		RSDKUser.getInstance().exit();
		Dialog dialog = exitDialog();
		dialog.findViewById(R.id.kkk_dialog_cancle).performClick();
		// Cancelling closes the dialog and the game keeps running.
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		RSDKUser.getInstance().exit();
		final Dialog exit = exitDialog();
		assertEquals(Integer.valueOf(0), Exit.status(new Runnable() {
			public void run() {
				exit.findViewById(R.id.kkk_dialog_ok).performClick();
				// Idling inside the action lets tasks posted by the confirm click run while
				// Exit.status is still catching System.exit.
				shadowMainLooper().idle();
			}
		}));
		assertTrue(activity.isFinishing());
		// The SDK user is cleared as part of ending the game.
		assertNull(KkkService.currentUser);
	}

	private static Dialog exitDialog() throws Exception {
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				// Waits for a dialog that has the kkk_dialog_ok button, so another dialog does not
				// match. The message is checked afterwards.
				return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
						&& ShadowDialog.getLatestDialog().findViewById(R.id.kkk_dialog_ok) != null;
			}
		}));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("确认退出游戏吗？", ((TextView) dialog.findViewById(R.id.kkk_dialog_message)).getText().toString());
		return dialog;
	}

	@Test
	public void toolbarShowsAndHidesTheFloatLogoOfALoggedInUser() throws Exception {
		load();
		RSDKUser.getInstance().showToolBar(1);
		shadowMainLooper().idle();
		// Before login, showing the toolbar adds no logo window.
		assertEquals(0, logos());
		loggedIn();
		RSDKUser.getInstance().showToolBar(1);
		shadowMainLooper().idle();
		assertEquals(1, logos());
		RSDKUser.getInstance().hideToolBar();
		shadowMainLooper().idle();
		assertEquals(0, logos());
	}

	private int logos() {
		int n = 0;
		// Counts LogoView windows added through the activity's window manager, the way the SDK
		// shows the floating logo.
		for (View view : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
			n += view instanceof LogoView ? 1 : 0;
		}
		return n;
	}

	@Test
	public void logoutOnDestroyClearsTheUserAndAPayAfterAsksForLogin() throws Exception {
		load();
		loggedIn();
		// RSDK's onDestroy logs the SDK user out.
		RSDK.getInstance().onDestroy();
		assertNull(KkkService.currentUser);
		assertFalse(KkkService.loggedIn);
		KKKWanWrapper.setIPayCallback(new IPayCallback() {
			public void onSuccessed(int code, String msg) {
				results.add("pay " + code);
			}

			public void onFailed(int code, String msg) {
				results.add("pay failed " + msg);
			}
		});
		CommonSdkChargeInfo charge = new CommonSdkChargeInfo();
		charge.setAmount(600);
		CommonSdkManger.getInstance().showChargeView(activity, charge);
		// With nobody logged in, the charge fails at once with the SDK's login-required message
		// instead of opening the charge screen.
		results.expect("pay failed 请先登录");
	}
}
