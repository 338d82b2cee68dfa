package cn.draritro.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowNetworkInfo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;

import cn.draritro.sdk.api.ApiClient;
import cn.draritro.sdk.db.AccountStore;
import cn.draritro.sdk.entry.GameConfig;
import standin.StandInServer;
import testsupport.Idle;

@RunWith(RobolectricTestRunner.class)
public class KkkServiceTest {
	private Context context;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		context = RuntimeEnvironment.getApplication();
		// Robolectric's default network has no type name, and ApiClient then makes no HTTP client
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true);
		shadowOf(wifi).setExtraInfo("wifi");
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
		KkkService.currentUser = null;
		KkkService.loggedIn = false;
	}

	@Test
	public void requestLoginCachesTheConfigForWhenTheServerIsGone() throws Exception {
		GameConfig config = KkkService.requestLogin(context, "1", "100");
		assertEquals(0, config.code);
		assertEquals(6, config.bannerList.size());
		assertTrue(KkkService.config != null);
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
		KkkService.requestLogin(context, "1", "100");
		final String name = "u" + System.nanoTime() % 100000000;
		ApiClient api = ApiClient.getInstance(context);
		api.register(name, "secret1", "dev");
		KkkService.currentUser = null;
		KkkService.loggedIn = false;

		JSONObject reply = new JSONObject(api.login(name, "secret1", true));
		assertEquals(0, reply.getInt("code"));
		assertTrue(KkkService.loggedIn);
		assertEquals(name, KkkService.currentUser.userName);
		final String uid = KkkService.currentUser.uid;
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return AccountStore.getInstance(context).getUsers().length > 0
						&& uid.equals(AccountStore.getInstance(context).getUsers()[0].uid);
			}
		}));

		KkkService.currentUser = null;
		KkkService.requestLogin(context, "1", "100");
		assertEquals(name, KkkService.currentUser.userName);
		assertEquals("secret1", KkkService.currentUser.password);
		assertEquals(uid, KkkService.currentUser.uid);
	}

	@Test
	public void aWrongPasswordLeavesNoUser() throws Exception {
		KkkService.requestLogin(context, "1", "100");
		String name = "w" + System.nanoTime() % 100000000;
		ApiClient api = ApiClient.getInstance(context);
		api.register(name, "secret1", "dev");
		KkkService.currentUser = null;
		KkkService.loggedIn = false;

		JSONObject reply = new JSONObject(api.login(name, "secret2", true));
		assertEquals(2, reply.getInt("code"));
		assertEquals("密码错误", reply.getJSONObject("data").getString("message"));
		assertNull(KkkService.currentUser);
		assertFalse(KkkService.loggedIn);
	}
}
