/*
 * Drives the debug user and payment plugins end to end through RSDK and counts on the local server
 * that StandInServer starts. Each test calls load, which inits RSDK with the listed plugins and
 * hooks listeners that record every user or pay result into results. It then starts an action,
 * finds the dialog by its title and clicks a button, and checks what was recorded. UserDebug's
 * login state and FrameworkRoutes.paid are static and shared, so setUp and tearDown reset them for
 * each test.
 */
package com.peltetra.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import cn.draritro.sdk.R;

import com.peltetra.framework.java.RSDK;
import com.peltetra.framework.java.RSDKIAP;
import com.peltetra.framework.java.RSDKUser;

import java.util.Hashtable;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.FrameworkRoutes;
import standin.StandInServer;
import testsupport.Idle;
import testsupport.Results;

@RunWith(RobolectricTestRunner.class)
public class DebugPluginsTest {
	private static final String USER = "com.peltetra.framework.UserDebug";
	private static final String USER2 = "com.peltetra.framework.UserDebug2";
	private static final String IAP = "com.peltetra.framework.IAPDebug2";
	private final Results results = new Results();

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		// Every test starts logged out, so a pay call first opens the login dialog before the pay
		// dialog.
		UserDebug.setLoginState(false);
	}

	@After
	public void tearDown() {
		// paid is static and payLogsInOrdersAndPaysUnpaidThenPaid sets it, so it is cleared here
		// or later tests would see an order that is already paid.
		FrameworkRoutes.paid = false;
	}

	/**
	 * Can be called more than once in a test, and each call inits RSDK again with a new activity.
	 * privateKey lets a test pass a key the server rejects.
	 */
	private void load(String privateKey, String... plugins) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Hashtable<String, String> info = new Hashtable<String, String>();
		info.put("channel_id", "999999");
		info.put("oauthLoginServer", "http://127.0.0.1/rsdk/login");
		info.put("order_url", "http://127.0.0.1/rsdk/order");
		info.put("private_key", privateKey);
		RSDK.getInstance().init(activity, info, plugins);
		RSDKUser.getInstance().setListener(new RSDKUser.UserListener() {
			@Override
			public void onActionResult(int code, String msg) {
				results.add(code + ":" + msg);
			}
		});
		RSDKIAP.getInstance().setListener(new RSDKIAP.PayListener() {
			@Override
			public void onPayResult(int code, String msg) {
				results.add("pay " + code);
			}
		});
		// Runs the main-looper tasks that init posted, so any result they report is recorded
		// before the clear below.
		shadowMainLooper().idle();
		// Drops what init reported, so a test's expect calls only see results from its own
		// actions.
		results.clear();
	}

	/** Waits for the dialog with this title, then presses a button after filling the login fields. */
	private void press(final String title, int button, String user) throws Exception {
		assertTrue("no dialog " + title, Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				return dialog != null && dialog.isShowing()
						&& title.equals(String.valueOf(shadowOf(dialog).getTitle()));
			}
		}));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A null user leaves the fields alone, and "" fills both with empty text, which the login
		// code answers with code 5.
		if (user != null) {
			((EditText) dialog.findViewById(R.id.rsdk_txt_username)).setText(user);
			((EditText) dialog.findViewById(R.id.rsdk_txt_password)).setText(user);
		}
		// button is one of AlertDialog's BUTTON_POSITIVE and BUTTON_NEGATIVE constants, so the
		// same helper can both confirm and cancel.
		dialog.getButton(button).performClick();
	}

	private Hashtable<String, String> product() {
		Hashtable<String, String> info = new Hashtable<String, String>();
		info.put("Product_Id", "gem60");
		info.put("Product_Price", "6");
		info.put("Product_Name", "60钻石");
		info.put("Product_Count", "1");
		info.put("Role_Id", "r1");
		info.put("Role_Name", "hero");
		info.put("Server_Id", "s1");
		info.put("Product_Type", "1");
		info.put("Coin_Num", "60");
		return info;
	}

	@Test
	public void loginGoesThroughTheTokenServer() throws Exception {
		for (String plugin : new String[] { USER, USER2 }) {
			load(FrameworkRoutes.PRIVATE_KEY, plugin);
			RSDKUser.getInstance().login();
			press("调试登录", AlertDialog.BUTTON_POSITIVE, "alice");
			// The == test works because plugin always holds one of the two constants taken from
			// the loop array.
			results.expect("2:" + (plugin == USER ? "rsdkdebug" : "rsdkdebug2") + "_alice");
			// The prefixed id is "DEBUG_" plus the name for both plugins, while the result message
			// differs by plugin.
			assertEquals("DEBUG_alice", RSDKUser.getInstance().callFunction("getUserIDWithPrefix"));
		}
	}

	@Test
	public void cancelEmptyFieldsLogoutAndExit() throws Exception {
		for (String plugin : new String[] { USER, USER2 }) {
			load(FrameworkRoutes.PRIVATE_KEY, plugin);
			RSDKUser.getInstance().login();
			press("调试登录", AlertDialog.BUTTON_NEGATIVE, null);
			results.expect("6:the login has been canceled");
			RSDKUser.getInstance().login();
			press("调试登录", AlertDialog.BUTTON_POSITIVE, "");
			results.expect("5:username or password is empty");
			// With the login server URL gone from the developer info, the token request has no
			// target and login reports code 5.
			Wrapper.getDeveloperInfo().remove("oauthLoginServer");
			RSDKUser.getInstance().login();
			press("调试登录", AlertDialog.BUTTON_POSITIVE, "dave");
			results.expect("5:getAccessToken onError");
			RSDKUser.getInstance().logout();
			results.expect("7:log out");
			RSDKUser.getInstance().exit();
			press("确定退出游戏吗？", AlertDialog.BUTTON_POSITIVE, null);
			results.expect("12:exit");
		}
	}

	@Test
	public void payLogsInOrdersAndPaysUnpaidThenPaid() throws Exception {
		load(FrameworkRoutes.PRIVATE_KEY, USER, IAP);
		RSDKIAP.getInstance().payForProduct(product());
		// The first pay is made while logged out, so it opens the login dialog first and only then
		// the pay dialog.
		press("调试登录", AlertDialog.BUTTON_POSITIVE, "bob");
		press("支付", AlertDialog.BUTTON_POSITIVE, null);
		// Until the server route marks the order paid, confirming the pay dialog gives code 1.
		results.expect("pay 1");
		assertTrue(RSDKIAP.getInstance().getPluginId().contains("iapdebug2"));
		FrameworkRoutes.paid = true;
		RSDKIAP.getInstance().payForProduct(product());
		// The user is still logged in from the first pay, so this time only the pay dialog opens.
		press("支付", AlertDialog.BUTTON_POSITIVE, null);
		results.expect("pay 0");
	}

	@Test
	public void payCancelMissingKeyAndFailedLogin() throws Exception {
		load(FrameworkRoutes.PRIVATE_KEY, USER, IAP);
		RSDKIAP.getInstance().payForProduct(product());
		press("调试登录", AlertDialog.BUTTON_NEGATIVE, null);
		results.expect("pay 2");
		Hashtable<String, String> noRole = product();
		// Without Role_Id, the pay started after this login is expected to give code 4.
		noRole.remove("Role_Id");
		RSDKIAP.getInstance().payForProduct(noRole);
		press("调试登录", AlertDialog.BUTTON_POSITIVE, "carol");
		results.expect("pay 4");
		RSDKIAP.getInstance().payForProduct(product());
		press("支付", AlertDialog.BUTTON_NEGATIVE, null);
		results.expect("pay 2");

		// Logs the user out again so the reloaded plugins ask for login, this time with a key the
		// server does not accept.
		UserDebug.setLoginState(false);
		load("wrong_key", USER, IAP);
		RSDKIAP.getInstance().payForProduct(product());
		press("调试登录", AlertDialog.BUTTON_POSITIVE, "carol");
		// With the wrong private key, login completes in the dialog but the pay is expected to end
		// in code 1.
		results.expect("pay 1");
	}
}
