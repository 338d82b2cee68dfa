/*
 * Checks the numbered actions of GameAPI.apiCall, its two setup forms and how RSDK loads plugins,
 * under Robolectric. setUp initialises RSDK with a channel id, a login URL and an order URL on the
 * local server, the private key from FrameworkRoutes and three plugin class names. It then calls
 * GameAPI.setup with a PlatformService that records each call. Both that platform and the
 * ActionListener append to the shared calls list, so tests assert on its order to see which side
 * an action reached. Asynchronous results are awaited with Idle.until or by idling the main
 * looper.
 */
package com.cyverex.gameapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import cn.draritro.sdk.R;

import com.cyverex.gameapi.util.ActionListener;
import com.peltetra.framework.IActivityCallback;
import com.peltetra.framework.PluginWrapper;
import com.peltetra.framework.UserDebug;
import com.peltetra.framework.java.RSDK;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.FrameworkRoutes;
import standin.StandInServer;
import testsupport.Idle;

@RunWith(RobolectricTestRunner.class)
public class GameAPITest {
	/**
	 * Holds, in arrival order, listener callbacks as "type data" and the names of platform calls.
	 */
	private final List<String> calls = new ArrayList<String>();
	private Activity activity;

	private final ActionListener listener = new ActionListener() {
		@Override
		public void callback(int actionType, JSONObject data) {
			calls.add(actionType + " " + data);
		}
	};

	/** The game's platform: records what reaches it. */
	private final PlatformService platform = new PlatformService() {
		@Override
		public String login(JSONObject data, ActionListener l) {
			calls.add("login " + data);
			return "login-started";
		}

		@Override
		public void logout(JSONObject data, ActionListener l) {
			calls.add("logout");
		}

		@Override
		public String onExit(JSONObject data, ActionListener l) {
			calls.add("exit");
			return "";
		}

		@Override
		public String getLanguage() {
			return "zh";
		}
	};

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		// The UserDebug login state is static, so it is reset before each setup.
		UserDebug.setLoginState(false);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		Hashtable<String, String> info = new Hashtable<String, String>();
		info.put("channel_id", "999999");
		info.put("oauthLoginServer", "http://127.0.0.1/rsdk/login");
		info.put("order_url", "http://127.0.0.1/rsdk/order");
		info.put("private_key", FrameworkRoutes.PRIVATE_KEY);
		// Only debug and iapdebug2 appear in the plugin id lists checked later, so the third name
		// yields no plugin.
		RSDK.getInstance().init(activity, info, new String[] { "com.peltetra.framework.UserDebug",
				"com.peltetra.framework.IAPDebug2", "com.peltetra.framework.NoSuchPlugin" });
		GameAPI.setup(activity, platform, listener);
	}

	@Test
	public void setupReadsTheConfigAndInfoActionsAnswer() {
		Bundle meta = new Bundle();
		meta.putString("GameChannel", "debug-store");
		// Puts GameChannel into the application meta-data so action 9011 can read it as a string.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = meta;

		assertEquals("androiddebug", GameAPI.apiCall(9001, null, null));
		// Actions 9007 and 9008 answer with three fields, joined by ";!;" and by "__"
		// respectively.
		assertEquals(3, GameAPI.apiCall(9007, null, null).split(";!;").length);
		assertEquals(3, GameAPI.apiCall(9008, null, null).split("__").length);
		assertEquals("debug-store", GameAPI.apiCall(9011, "{\"key\":\"GameChannel\",\"valuetype\":\"string\"}", null));
		assertEquals("http://api.acme.example/res_test/", GameAPI.apiCall(9023, "{\"iftest\":1}", null));
		assertEquals("1", GameAPI.apiCall(9030, null, null));
	}

	@Test
	public void platformActionsReachTheGamesPlatform() {
		assertEquals("zh", GameAPI.apiCall(9014, null, null));
		assertEquals("login-started", GameAPI.apiCall(13, "{\"type\":1}", listener));
		GameAPI.apiCall(27, null, listener);
		// After actions 13, 27 and 14 the list holds only login and logout; once action 9006 has
		// run, a further 14 reaches onExit.
		GameAPI.checkIfCanClickRet = false;
		GameAPI.apiCall(14, null, listener);
		assertEquals("[login {\"type\":1}, logout]", calls.toString());
		GameAPI.apiCall(9006, null, null);
		GameAPI.apiCall(14, null, listener);
		assertEquals("exit", calls.get(2));
	}

	@Test
	public void theTwoArgumentSetupLogsInThroughRSDK() throws Exception {
		// The two-argument setup has no platform, so action 13 returns an empty string and login
		// goes through RSDK's debug dialog.
		GameAPI.setup(activity, listener);
		assertEquals("", GameAPI.apiCall(13, "{}", listener));
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		}));
		AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) login.findViewById(R.id.rsdk_txt_username)).setText("alice");
		((EditText) login.findViewById(R.id.rsdk_txt_password)).setText("alice");
		login.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return calls.contains("13 {\"code\":2,\"data\":\"rsdkdebug_alice\"}");
			}
		}));
	}

	@Test
	public void purchaseRunsThroughThePayPlugin() throws Exception {
		String item = "{\"productId\":\"gem60\",\"price\":\"6\",\"productName\":\"60钻石\",\"count\":\"1\",\"roleId\":\"r1\","
				+ "\"roleName\":\"hero\",\"serverId\":\"s1\",\"productType\":\"1\",\"coinNum\":\"60\"}";
		// Action 11 opens the pay plugin's dialog. While it is open, action 14 answers code 201,
		// and pressing the negative button reports code 2 for the purchase.
		assertEquals("", GameAPI.apiCall(11, item, listener));
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		}));
		GameAPI.apiCall(14, null, listener);
		assertEquals("14 {\"code\":201}", calls.get(0));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idles the main looper so the work queued by the click has run before the list is read.
		shadowMainLooper().idle();
		assertEquals("11 {\"code\":2}", calls.get(1));
		GameAPI.apiCall(14, null, listener);
		assertEquals("exit", calls.get(2));
	}

	@Test
	public void anErrorReachesTheGameThroughTheGLQueue() throws Exception {
		PrintStream out = System.out;
		final ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// For malformed JSON, the test only sees printed text mentioning apiResponseToGame, so
		// System.out is captured and the saved stream is restored in finally.
		System.setOut(new PrintStream(printed, true));
		try {
			GameAPI.apiCall(9014, "{not json", null);
			assertTrue(Idle.until(new Callable<Boolean>() {
				public Boolean call() {
					return printed.toString().contains("apiResponseToGame");
				}
			}));
		} finally {
			System.setOut(out);
		}
	}

	@Test
	public void rsdkLoadsTheNamedPluginsAndPassesTheLifecycleOn() {
		assertEquals("[debug]", GameAPI.getLoginPluginIdList());
		assertEquals("[iapdebug2]", GameAPI.getPaymentPluginIdList());
		// Registers a callback that records each lifecycle event; it is cleared afterwards so it
		// does not reach later tests.
		PluginWrapper.setActivityCallback(new IActivityCallback() {
			public void onStop() {
				calls.add("stop");
			}

			public void onResume() {
				calls.add("resume");
			}

			public void onRestart() {
				calls.add("restart");
			}

			public void onPause() {
				calls.add("pause");
			}

			public void onNewIntent(Intent intent) {
				calls.add("intent");
			}

			public void onDestroy() {
				calls.add("destroy");
			}

			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				calls.add("result " + requestCode);
			}

			public void onWindowFocusChanged(boolean hasFocus) {
				calls.add("focus " + hasFocus);
			}
		});
		GameAPI.onGameResume();
		GameAPI.onGamePause();
		GameAPI.onGameStop();
		GameAPI.onGameRestart();
		GameAPI.onGameNewIntent(new Intent());
		GameAPI.onActivityResult(7, 0, null);
		GameAPI.onWindowFocusChanged(true);
		GameAPI.onGameDestroy();
		PluginWrapper.setActivityCallback(null);
		// Each GameAPI lifecycle call must reach the callback exactly once, in the order the calls
		// were made.
		assertEquals("[resume, pause, stop, restart, intent, result 7, focus true, destroy]", calls.toString());
	}
}
