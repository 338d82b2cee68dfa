/*
 * Drives the account centre activity and the float logo, with each test opening AccountActivity on
 * one tab and working its views, which are found by resource name. setUp logs in and registers a
 * new user with password secret1, so every test starts signed in. Helpers build Callable
 * conditions for a toast text, a list filled to a count or a showing alert, and until polls them.
 * The tabs used are 0 and 1 for web pages, 3 for gifts, 4 for account settings and 5 for more
 * games, and tabPageView.pageViews holds each tab's root view.
 */
package cn.draritro.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.draritro.sdk.account.WebPanel;
import cn.draritro.sdk.adapter.ImageListAdapter;
import cn.draritro.sdk.api.ApiClient;
import cn.draritro.sdk.util.ResUtil;
import standin.AccountRoutes;
import standin.StandInServer;
import testsupport.Idle;
import testsupport.Network;

@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {
	private Context context;
	private AccountActivity centre;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		context = RuntimeEnvironment.getApplication();
		Network.wifi(context);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		KkkService.requestLogin(context, "1", "100");
		// The name takes nanoTime modulo 100000000, for example c12345678, so runs register
		// distinct users; secret1 is the old password that the password test enters.
		ApiClient.getInstance(context).register("c" + System.nanoTime() % 100000000, "secret1", "dev");
	}

	/** The user centre as the float menu opens it on a tab. */
	private void open(int tab) {
		// setup() takes the activity through create, start and resume, and the index extra picks
		// the tab it opens on.
		centre = Robolectric.buildActivity(AccountActivity.class, new Intent().putExtra("index", tab)).setup().get();
	}

	private <T> T view(String id) {
		// Looks the id up by name and casts it to whatever the caller assigns, so a wrong type
		// fails with ClassCastException at the call.
		return (T) centre.findViewById(ResUtil.getId(context, id, "id"));
	}

	private static boolean until(Callable<Boolean> condition) throws Exception {
		return Idle.until(condition);
	}

	private static Callable<Boolean> toast(final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		};
	}

	/**
	 * True once an adapter is set and holds at least count items; a list without an adapter counts
	 * as not filled.
	 */
	private static Callable<Boolean> filled(final AdapterView list, final int count) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() >= count;
			}
		};
	}

	private static Callable<Boolean> alert(final String prefix) {
		return new Callable<Boolean>() {
			public Boolean call() {
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				// Only the newest alert is checked, and it must still be showing with a message
				// that starts with prefix.
				return dialog != null && dialog.isShowing() && shadowOf(dialog).getMessage().toString().startsWith(prefix);
			}
		};
	}

	@Test
	public void theLogoShowsAndItsMenuOpensTheUserCentreOnATab() throws Exception {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		// Any logo from an earlier test is removed first, so that logoView is the one created
		// here.
		FloatWindowManager.removeLogoWindow(game);
		FloatWindowManager.createLogoWindow(game, new int[] { 0, 100 }, "1", "100");
		// Idling the main looper for a second lets the logo attach before the check.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(FloatWindowManager.logoView.isAttachedToWindow());
		// taps within 500 ms of the manager's start are ignored
		Thread.sleep(600);
		FloatWindowManager.logoView.performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		LinearLayout menu = (LinearLayout) popup.getContentView();
		// The menu has six entries; entry 3, the gifts item, closes the popup and starts
		// AccountActivity on tab 3.
		assertEquals(6, menu.getChildCount());
		assertEquals("礼包", ((TextView) menu.getChildAt(3)).getText().toString());
		menu.getChildAt(3).performClick();
		assertFalse(popup.isShowing());
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(AccountActivity.class.getName(), intent.getComponent().getClassName());
		centre = Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
		assertEquals(3, centre.tabPageView.pager.getCurrentItem());
	}

	@Test
	public void aGiftIsReceivedOnceAndMyGiftsListsItsCodeToCopy() throws Exception {
		open(3);
		ListView gifts = view("kkk_gift_list");
		assertTrue(until(filled(gifts, 3)));
		// getView with no view to reuse builds a fresh row, so each call reads or clicks item 0 of
		// the current adapter.
		TextView name = (TextView) gifts.getAdapter().getView(0, null, gifts).findViewById(ResUtil.getId(context, "kkk_gift_name", "id"));
		assertEquals("礼包10010", name.getText().toString());
		gifts.getAdapter().getView(0, null, gifts).findViewById(ResUtil.getId(context, "kkk_gift_recive", "id")).performClick();
		assertTrue(until(alert("领取成功")));
		gifts.getAdapter().getView(0, null, gifts).findViewById(ResUtil.getId(context, "kkk_gift_recive", "id")).performClick();
		// A second receive of the same gift is refused with a toast instead of the success alert.
		assertTrue(until(toast("您已领取过该礼包")));

		((TextView) view("kkk_gift_m")).performClick();
		ListView mine = view("kkk_gift_list_my");
		assertTrue(until(filled(mine, 1)));
		TextView code = (TextView) mine.getAdapter().getView(0, null, mine).findViewById(ResUtil.getId(context, "kkk_account_gift_code", "id"));
		// The gift code is ten characters long; a long press copies it, and the clipboard must
		// then hold the same text.
		assertEquals(10, code.length());
		code.performLongClick();
		assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
		assertEquals(code.getText().toString(), ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
	}

	@Test
	public void myGiftsWithNoneHideTheLoadingView() throws Exception {
		open(3);
		((TextView) view("kkk_gift_m")).performClick();
		assertTrue(until(toast("亲，你还没有领取礼包哦~~")));
		// Child 1 of the gifts page must be GONE once the empty list is reported.
		assertEquals(View.GONE, ((ViewGroup) centre.tabPageView.pageViews.get(3)).getChildAt(1).getVisibility());
	}

	@Test
	public void theServerGiftDialogListsServersAndARedeemShowsTheCard() throws Exception {
		open(3);
		((TextView) view("kkk_gift_server")).performClick();
		LinearLayout box = (LinearLayout) ShadowDialog.getLatestDialog().findViewById(ResUtil.getId(context, "kkk_account_list", "id"));
		ListView servers = (ListView) box.getChildAt(0);
		assertTrue(until(filled(servers, 2)));
		assertEquals("双线2服", ((TextView) servers.getAdapter().getView(1, null, servers)).getText().toString());
		// Clicking position 1, the second server, makes the alert report a card number starting
		// with XSK.
		servers.performItemClick(null, 1, 1);
		assertTrue(until(alert("领取成功，新手卡号：XSK")));
	}

	@Test
	public void aPasswordChangeNeedsTheOldPassword() throws Exception {
		open(4);
		((TextView) view("kkk_tv_password")).performClick();
		// The password entry switches the account page to 1; after a success it returns to 5 and
		// clears the new-password field.
		assertEquals(1, centre.tabPageView.accountPage.getCurrentPage());
		((EditText) view("kkk_change_password")).setText("wrong1");
		((EditText) view("kkk_change_new_password")).setText("secret9");
		((TextView) view("kkk_change_submit")).performClick();
		// A wrong old password gets the verification-failed toast, and the new password stays
		// entered for the retry.
		assertTrue(until(toast("验证失败")));
		((EditText) view("kkk_change_password")).setText("secret1");
		((TextView) view("kkk_change_submit")).performClick();
		assertTrue(until(toast("密码修改成功")));
		assertEquals("secret9", KkkService.currentUser.password);
		assertEquals(5, centre.tabPageView.accountPage.getCurrentPage());
		assertEquals("", ((EditText) view("kkk_change_new_password")).getText().toString());
	}

	@Test
	public void aPhoneIsBoundAndUnboundWithACode() throws Exception {
		open(4);
		// Builds an eleven-digit number from 139 and an offset remainder; a remainder of 12345
		// gives 13910012345.
		String phone = "139" + (10000000 + System.nanoTime() % 90000000);
		bindStep(phone, centre.bindLayout.rootView, 5);
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				return centre.tabPageView.accountPage.getCurrentPage() == 5;
			}
		}));
		assertEquals(phone, KkkService.currentUser.boundAccount);
		assertEquals("解绑手机", ((TextView) view("kkk_tv_phone")).getText().toString());
		// Unbinding uses the same phone and code flow on the unbind page, and success clears
		// boundAccount to an empty string.
		bindStep(phone, centre.unbindLayout.rootView, 6);
		assertTrue(until(toast("验证成功")));
		assertEquals("", KkkService.currentUser.boundAccount);
	}

	/**
	 * Opens the phone entry and asks for a code, then waits for page to show. It types the code
	 * the server issued for the phone into the second child of the first row and presses the view
	 * tagged tag: 5 on the bind page, 6 on unbind.
	 */
	private void bindStep(String phone, final View page, int tag) throws Exception {
		((TextView) view("kkk_tv_phone")).performClick();
		((EditText) view("kkk_binding_phNum")).setText(phone);
		((TextView) view("kkk_binding_getAuthCode")).performClick();
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				return page.isShown();
			}
		}));
		((EditText) ((LinearLayout) ((ViewGroup) page).getChildAt(0)).getChildAt(1)).setText(AccountRoutes.codeFor(phone));
		page.findViewWithTag(tag).performClick();
	}

	@Test
	public void theMoreGamesTabListsGamesAndADetailShowsScreenshots() throws Exception {
		open(5);
		// The games list is child 1 of tab 5's root, and clicking item 1 opens gameInfoView.
		final ListView games = (ListView) ((LinearLayout) centre.tabPageView.pageViews.get(5)).getChildAt(1);
		assertTrue(until(filled(games, 3)));
		games.performItemClick(null, 1, 1);
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				return centre.gameInfoView != null && centre.gameInfoView.isShown();
			}
		}));
		// The chosen game has three screenshots, and the test waits until the first one has its
		// picture.
		final Gallery shots = centre.gameInfoView.gallery;
		assertEquals(3, shots.getAdapter().getCount());
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				return ((ImageView) shots.getAdapter().getView(0, null, shots)).getDrawable() != null;
			}
		}));
		// a reused view whose new picture is not loaded yet shows none of the old one
		ImageView reused = (ImageView) shots.getAdapter().getView(0, null, shots);
		// A one-item adapter is handed the loaded view to reuse and must clear its drawable.
		assertNull(((ImageView) new ImageListAdapter(centre, Arrays.asList(shots.getAdapter().getItem(0)), 7, 1).getView(0, reused, null)).getDrawable());
		// Back closes the game detail and shows the tab pages again.
		centre.onBackPressed();
		assertTrue(centre.tabPageView.isShown());
	}

	@Test
	public void webTabsLoadTheirPagesAndShowThemWhenLoaded() throws Exception {
		open(0);
		// Each web page's root keeps its WebView as the view tag, and tab 0 loads the strategy URL
		// from the login info.
		WebView strategy = (WebView) ((View) centre.tabPageView.pageViews.get(0)).getTag();
		assertEquals(KkkService.getLoginInfo(context).gonglue, shadowOf(strategy).getLastLoadedUrl());
		// Password saving is off both in the tab's WebView and in a new WebPanel.
		assertFalse(strategy.getSettings().getSavePassword());
		assertFalse(new WebPanel(centre).webView.getSettings().getSavePassword());
		((View) centre.tabPageView.tabViews.get(1)).performClick();
		WebView service = (WebView) ((View) centre.tabPageView.pageViews.get(1)).getTag();
		assertTrue(shadowOf(service).getLastLoadedUrl().startsWith("https://api.sdk.example/?ct=onlineservice&ac=question&u="));
		// The service page stays hidden until onPageFinished is called on its client; after that
		// it shows, and its sibling at index 1 is hidden.
		assertFalse(service.isShown());
		shadowOf(service).getWebViewClient().onPageFinished(service, shadowOf(service).getLastLoadedUrl());
		assertTrue(service.isShown());
		assertFalse(((ViewGroup) service.getParent()).getChildAt(1).isShown());
	}

	@Test
	public void aFirstTabOtherThanTheStrategyIsLoadedToo() throws Exception {
		// Removing the first banner from the login info before opening makes tab 0 the online
		// service page, and that page's URL must still be loaded.
		KkkService.getLoginInfo(context).bannerList.remove(0);
		open(0);
		WebView service = (WebView) ((View) centre.tabPageView.pageViews.get(0)).getTag();
		assertTrue(shadowOf(service).getLastLoadedUrl().startsWith("https://api.sdk.example/?ct=onlineservice"));
	}
}
