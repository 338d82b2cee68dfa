/*
 * Checks how KkkService loads, caches and restores the game config and the signed-in user against
 * the server started by StandInServer. setUp starts the server, marks the network as wifi and
 * clears the static currentUser and loggedIn, so each test begins signed out. Tests call
 * requestLogin for a config and use ApiClient to register, log in and send actions. They then read
 * the static KkkService fields those calls set.
 */
package cn.draritro.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;

import cn.draritro.sdk.api.ApiClient;
import cn.draritro.sdk.db.AccountStore;
import cn.draritro.sdk.entry.GameConfig;
import standin.StandInServer;
import testsupport.Idle;
import testsupport.Network;

@RunWith(RobolectricTestRunner.class)
public class KkkServiceTest {
	private Context context;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		context = RuntimeEnvironment.getApplication();
		Network.wifi(context);
		// These fields are static and outlive a test, so they are reset here.
		KkkService.currentUser = null;
		KkkService.loggedIn = false;
	}

	@Test
	public void requestLoginCachesTheConfigForWhenTheServerIsGone() throws Exception {
		GameConfig config = KkkService.requestLogin(context, "1", "100");
		assertEquals(0, config.code);
		assertEquals(6, config.bannerList.size());
		assertTrue(KkkService.config != null);
		// Stopping the server shows that requestLogin returns null offline while getLoginInfo
		// still returns the config saved by the earlier call. The finally block restarts the
		// server for the tests that follow.
		StandInServer.stop();
		try {
			assertNull(KkkService.requestLogin(context, "1", "100"));
			GameConfig cached = KkkService.getLoginInfo(context);
			assertEquals(0, cached.code);
			assertEquals("100", cached.game);
			assertEquals(6, cached.bannerList.size());
		} finally {
			StandInServer.start();
		}
	}

	@Test
	public void anUnknownGameComesBackWithTheServerMessage() {
		GameConfig config = KkkService.requestLogin(context, "1", "nogame");
		assertEquals(1, config.code);
		assertEquals("游戏不存在：nogame", config.message);
	}

	@Test
	public void aLoginSetsAndSavesTheUserAndTheNextStartRestoresIt() throws Exception {
		String name = registered("u");
		assertNull(SdkCenterManger.getInstance().getUid());
		JSONObject reply = new JSONObject(ApiClient.getInstance(context).login(name, "secret1", true));
		assertEquals(0, reply.getInt("code"));
		assertTrue(KkkService.loggedIn);
		assertEquals(name, KkkService.currentUser.userName);
		final String uid = KkkService.currentUser.uid;
		// The account is stored off the test thread, so the test polls until the store's first
		// user has the new uid.
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return AccountStore.getInstance(context).getUsers().length > 0
						&& uid.equals(AccountStore.getInstance(context).getUsers()[0].uid);
			}
		}));

		// Clearing currentUser and calling requestLogin again acts as the next start: the user
		// name, password and uid come back from the saved account.
		KkkService.currentUser = null;
		KkkService.requestLogin(context, "1", "100");
		assertEquals(name, KkkService.currentUser.userName);
		assertEquals("secret1", KkkService.currentUser.password);
		assertEquals(uid, KkkService.currentUser.uid);
	}

	@Test
	public void aWifiNameWithASpaceReachesTheLogServer() throws Exception {
		KkkService.requestLogin(context, "1", "100");
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
		// Sets the network extra info to a quoted name containing a space; the action must still
		// be accepted with code 0.
		shadowOf(((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo()).setExtraInfo("\"home wifi\"");
		assertEquals(0, new JSONObject(ApiClient.getInstance(context).sendAction(context, "1")).getInt("code"));
	}

	/** A new account on the stand-in server, with no user signed in. */
	private String registered(String prefix) {
		KkkService.requestLogin(context, "1", "100");
		// A suffix below 100000000 taken from nanoTime keeps names apart from accounts made
		// earlier on the same server, for example "u" plus 12345678 gives u12345678.
		String name = prefix + System.nanoTime() % 100000000;
		ApiClient.getInstance(context).register(name, "secret1", "dev");
		// Registering can leave the new user signed in, so the static state is cleared to match
		// the signed-out promise above.
		KkkService.currentUser = null;
		KkkService.loggedIn = false;
		return name;
	}
}
