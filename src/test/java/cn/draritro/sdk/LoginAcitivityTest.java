package cn.draritro.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.draritro.sdk.api.ApiClient;
import cn.draritro.sdk.api.LoginCallBack;
import standin.StandInServer;
import testsupport.Idle;

@RunWith(RobolectricTestRunner.class)
public class LoginAcitivityTest {
	private String[] reply;
	private LoginAcitivity activity;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		reply = null;
		LoginAcitivity.setLoginCallBack(new LoginCallBack() {
			public void callback(int state, String uid, String time, String sign, String message) {
				reply = new String[] { "" + state, uid, time, sign, message };
			}
		});
	}

	/** Starts the screen with the extras SdkController.login puts. */
	private LoginAcitivity start() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginAcitivity.class);
		intent.putExtra("commonIsLand", true);
		intent.putExtra("fromid", "1001");
		intent.putExtra("gameid", "2002");
		ActivityController<LoginAcitivity> controller = Robolectric.buildActivity(LoginAcitivity.class, intent).setup();
		controller.windowFocusChanged(true);
		activity = controller.get();
		return activity;
	}

	private View shown() {
		return shadowOf(activity).getContentView();
	}

	/** Fills the inputs of the page shown, in order. */
	private void type(String... texts) {
		ArrayList<EditText> inputs = new ArrayList<EditText>();
		collect(shown(), inputs);
		for (int i = 0; i < texts.length; i++) {
			inputs.get(i).setText(texts[i]);
		}
	}

	private static void collect(View view, ArrayList<EditText> inputs) {
		if (view instanceof EditText) {
			inputs.add((EditText) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), inputs);
			}
		}
	}

	private void press(int tag) {
		shown().findViewWithTag(tag).performClick();
	}

	private boolean waitReply() throws Exception {
		return Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return reply != null;
			}
		});
	}

	private static String newAccount() {
		return "u" + System.nanoTime() % 1000000000L;
	}

	private void register(String account, String password) {
		ApiClient.getInstance(RuntimeEnvironment.getApplication()).register(account, password, "dev");
	}

	@Test
	public void emptyFieldsGiveOneToastAndNoRequest() throws Exception {
		start();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		press(3);
		assertEquals("账号和密码不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ShadowToast.shownToastCount());
		assertNull(reply);
	}

	@Test
	public void pagesGoBackToTheLoginLayout() throws Exception {
		start();
		View login = shown();
		press(12);
		assertTrue(((TextView) ((ViewGroup) shown()).getChildAt(0)).getText().toString().contains("消息"));
		press(5);
		assertSame(login, shown());
		press(4);
		press(13);
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return shown().findViewWithTag(13) == null;
			}
		}));
		assertTrue(((TextView) ((ViewGroup) ((ViewGroup) shown()).getChildAt(2)).getChildAt(0)).getText().toString().contains("协议"));
		press(5);
		press(5);
		assertSame(login, shown());
	}
}
