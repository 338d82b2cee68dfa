/*
 * Drives the login screen under Robolectric against the server started by StandInServer. Controls
 * are reached by tag numbers and by input order, not by ids. setUp installs a LoginCallBack that
 * copies each answer into reply, so tests can wait for it and check its state, uid, time, sign and
 * message. start builds the screen with the extras of a login call and gives it window focus;
 * after that, shown, type and press act on whichever page is currently inside the content view.
 * Accounts get unique names from newAccount and are registered directly through ApiClient before
 * the screen starts.
 */
package cn.draritro.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.draritro.sdk.api.ApiClient;
import cn.draritro.sdk.api.LoginCallBack;
import cn.draritro.sdk.entry.GameConfig;
import standin.AccountRoutes;
import standin.StandInServer;
import testsupport.Idle;
import testsupport.Network;

@RunWith(RobolectricTestRunner.class)
public class LoginAcitivityTest {
	/**
	 * The fields of the last callback answer: state, uid, time, sign and message. It stays null
	 * until the screen answers, and the empty-fields test relies on that.
	 */
	private String[] reply;
	private LoginAcitivity activity;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		Context context = RuntimeEnvironment.getApplication();
		Network.wifi(context);
		reply = null;
		// The callback is set through a static setter, so each test replaces the one left by the
		// previous test.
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
		// Delivers window focus after setup, as a window shown on a device would receive it.
		controller.windowFocusChanged(true);
		activity = controller.get();
		return activity;
	}

	/** The page shown, inside its ScrollView. */
	private View shown() {
		// The content view's first child is the current page, and pages replace that child, so the
		// same View instance means the same page.
		return ((ViewGroup) shadowOf(activity).getContentView()).getChildAt(0);
	}

	/** Fills the inputs of the page shown, in order. */
	private void type(String... texts) {
		// Inputs are gathered depth first in layout order, so the first text fills the first
		// EditText; passing more texts than the page has inputs throws.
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
		// The int is boxed to an Integer and matched with equals against each view's tag; an
		// unknown tag gives null and the click throws.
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
		// Nine digits from nanoTime after a "u": a remainder of 12345 gives u000012345.
		return String.format("u%09d", System.nanoTime() % 1000000000L);
	}

	private void register(String account, String password) {
		ApiClient.getInstance(RuntimeEnvironment.getApplication()).register(account, password, "dev");
	}

	@Test
	public void emptyFieldsGiveOneToastAndNoRequest() throws Exception {
		start();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		// Pressing tag 3 with both fields empty must give exactly one toast and no callback.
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
		// The page opened by tag 13 is built asynchronously, so the test waits until tag 13 has
		// left the page before checking its heading.
		press(13);
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return shown().findViewWithTag(13) == null;
			}
		}));
		assertTrue(((TextView) ((ViewGroup) ((ViewGroup) shown()).getChildAt(2)).getChildAt(0)).getText().toString().contains("协议"));
		// Two back presses return to the login page, and it must be the very same view instance.
		press(5);
		press(5);
		assertSame(login, shown());
	}

	private void waitFor(final View page) throws Exception {
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return shown() == page;
			}
		}));
	}

	private void waitForTag(final int tag) throws Exception {
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return shown().findViewWithTag(tag) != null;
			}
		}));
	}

	@Test
	public void accountLoginAnswersTheGame() throws Exception {
		String account = newAccount();
		register(account, "secret1");
		start();
		type(account, "secret1");
		press(3);
		assertTrue(waitReply());
		assertEquals("0", reply[0]);
		assertEquals(KkkService.currentUser.uid, reply[1]);
		assertFalse(reply[2].isEmpty());
		assertFalse(reply[3].isEmpty());
		assertEquals(account, KkkService.currentUser.userName);
	}

	@Test
	public void quickRegisterNeedsTheAgreementAndLogsTheNewAccountIn() throws Exception {
		start();
		press(4);
		String account = newAccount();
		type(account, "secret1");
		// The agreement check box is the fourth child of the quick register page.
		CheckBox agree = (CheckBox) ((ViewGroup) shown()).getChildAt(3);
		agree.setChecked(false);
		press(6);
		assertEquals("请勾选<Demo网络服务协议>，谢谢！", ShadowToast.getTextOfLatestToast());
		assertNull(reply);
		agree.setChecked(true);
		press(6);
		assertTrue(waitReply());
		assertEquals("0", reply[0]);
		assertEquals("注册成功", reply[4]);
		assertEquals(account, KkkService.currentUser.userName);
	}

	@Test
	public void phoneRegisterChecksTheCodeAndSetsThePassword() throws Exception {
		start();
		View login = shown();
		press(7);
		String account = newAccount();
		// The phone number is 139 plus characters 1 to 8 of the account: u000012345 gives
		// 13900001234.
		String phone = "139" + account.substring(1, 9);
		type(account, phone, "123456");
		// Submitting before any code has been fetched must be refused with a toast.
		press(8);
		assertEquals("请获取正确的验证码", ShadowToast.getTextOfLatestToast());
		press(10);
		// Tag 10 fetches a code; its button is disabled while a countdown runs, and the countdown
		// text ends in the seconds suffix.
		final Button codeButton = (Button) shown().findViewWithTag(10);
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return !codeButton.isEnabled();
			}
		}));
		assertTrue(codeButton.getText().toString().endsWith("秒再获取"));
		// AccountRoutes.codeFor gives the code that the server accepts for this phone.
		type(account, phone, AccountRoutes.codeFor(phone));
		press(8);
		// A correct code leads to a page carrying tag 14, where the new password is set; pressing
		// it returns to the first login view.
		waitForTag(14);
		type("newpass1");
		press(14);
		waitFor(login);
		assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
		type(account, "newpass1");
		press(3);
		assertTrue(waitReply());
		assertEquals("0", reply[0]);
	}

	@Test
	public void savedAccountFillsTheFields() throws Exception {
		// External storage must report mounted for the account file to be written there.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		final String account = newAccount();
		register(account, "secret1");
		// Registering writes the account into this file under the package folder; the bytes are
		// read as ISO-8859-1 only to search them for the ASCII account name.
		final File saved = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getPackageName() + "/kkk_user_info.properties");
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return saved.exists() && new String(Files.readAllBytes(saved.toPath()), "ISO-8859-1").contains(account);
			}
		}));
		start();
		// Tag 1 opens the saved accounts in a PopupWindow; choosing row 0 fills both fields and
		// closes the popup.
		press(1);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ListView list = (ListView) popup.getContentView();
		list.performItemClick(null, 0, 0);
		assertEquals(account, activity.loginLayout.accountInput.getText().toString());
		assertEquals("secret1", activity.loginLayout.passwordInput.getText().toString());
		assertFalse(popup.isShowing());
	}

	@Test
	public void noticeShowsAfterLoginWhenTheConfigHasOne() throws Exception {
		GameConfig config = KkkService.requestLogin(RuntimeEnvironment.getApplication(), "1001", "2002");
		// Edits the config object that requestLogin returned, which the screen must read to show
		// the notice. noticeType is set back to 0 in finally so later tests see no notice.
		config.noticeType = "1";
		config.noticeTitle = "停服公告";
		try {
			String account = newAccount();
			register(account, "secret1");
			start();
			type(account, "secret1");
			press(3);
			assertTrue(waitReply());
			waitForTag(15);
			assertEquals("停服公告", ((TextView) ((ViewGroup) shown()).getChildAt(0)).getText().toString());
			// The screen stays open while the notice is shown and finishes only once tag 15 is
			// pressed.
			assertFalse(activity.isFinishing());
			press(15);
			assertTrue(activity.isFinishing());
		} finally {
			config.noticeType = "0";
		}
	}
}
