/*
 * Builds the user-centre screen in code: a navigation bar above a TabPageView, plus two
 * CodeLayouts for binding and unbinding a phone. Every button goes through onClick by its Integer
 * tag and starts a background task for a password change, a code request or a code check.
 * viewStack holds each view set as content, so back and tag 7 return to the previous view before
 * the activity closes. A tap on a game stores the item and loads its details on TaskExecutor
 * behind a progress dialog.
 */
package cn.draritro.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.draritro.sdk.account.AccountPanel;
import cn.draritro.sdk.account.AccountView;
import cn.draritro.sdk.account.DialogUtil;
import cn.draritro.sdk.account.GameInfoView;
import cn.draritro.sdk.account.TabPageView;
import cn.draritro.sdk.entry.GameItem;
import cn.draritro.sdk.entry.ResponseEntry;
import cn.draritro.sdk.entry.UserInfo;
import cn.draritro.sdk.layout.CodeLayout;
import cn.draritro.sdk.task.TaskExecutor;
import cn.draritro.sdk.util.CipherUtil;
import cn.draritro.sdk.util.FormatValidator;
import cn.draritro.sdk.util.ToastUtil;

import java.util.Stack;

/**
 * 用户中心: 标题栏和标签页 (extra "index" 为打开的标签); 账户页的修改密码, 绑定/解绑手机; 更多游戏的详情页.
 * 点击 tag: 1 修改密码, 2 绑定手机, 3 提交新密码, 4 获取验证码, 5 绑定确定, 6 解绑确定, 7 返回, 8 返回游戏
 */
public class AccountActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	Dialog progressDialog;
	ResponseEntry codeResponse;
	TabPageView tabPageView;
	CodeLayout bindLayout;
	CodeLayout unbindLayout;
	GameInfoView gameInfoView;
	GameItem game;
	GameItem gameEntry;
	Handler handler = new AccountHandler(this);
	/**
	 * The root view is pushed first and never popped, so a pop happens only while a second view
	 * sits on top.
	 */
	private Stack viewStack = new Stack();
	private AccountView navigator;
	/**
	 * Set by tag 4 and reused by tags 5 and 6, so the code is checked against the number it was
	 * sent to; null if no code was requested.
	 */
	private String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		navigator = new AccountView(this, this);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width and the bar's own height.
		root.addView(navigator, -1, -2);
		// The intent extra "index" picks the opening tab; 0 when it is absent.
		tabPageView = new TabPageView(this, getIntent().getIntExtra("index", 0), navigator);
		tabPageView.setClickListener(this);
		tabPageView.setItemClickListener(this);
		root.addView(tabPageView, -1, -1);
		// The 5 and 6 given here come back to onClick as the bind and unbind confirm tags.
		bindLayout = new CodeLayout(this, this, "绑定手机", 5);
		unbindLayout = new CodeLayout(this, this, "解绑手机", 6);
		showView(root);
	}

	/** 验证码页显示在账户页中, showTab 再换回面板 */
	void pushView(View view) {
		tabPageView.accountPage.showCode(view);
		navigator.setBackEnabled(true);
	}

	void showView(View view) {
		viewStack.push(view);
		setContentView(view);
	}

	void dismissDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
	}

	public void onClick(View v) {
		AccountPanel panel = tabPageView.accountPage;
		UserInfo user = KkkService.currentUser;
		// Every view routed here must carry an Integer tag; a missing tag throws when it is
		// unboxed.
		int tag = (Integer) v.getTag();
		switch (tag) {
		case 1:
		case 2:
			// The tag itself is passed to showTab as the tab index.
			tabPageView.showTab(tag);
			break;
		case 3:
			String oldPassword = panel.oldPasswordInput.getText().toString().trim();
			String newPassword = panel.newPasswordInput.getText().toString().trim();
			// Only the new password is validated; the pair's second value is the message shown
			// when the check fails.
			Pair<Boolean, String> check = FormatValidator.checkPassword(newPassword);
			if (!check.first) {
				ToastUtil.show(this, check.second);
				return;
			}
			// 原密码作为修改密码的凭证
			new PasswordChangeTask(this, user.userName, newPassword, oldPassword, oldPassword, this).execute();
			break;
		case 4:
			phone = panel.phoneInput.getText().toString().trim();
			if (CipherUtil.checkPhone(phone, this))
				new AccountInfoTask(this, this, phone, user.userName, CipherUtil.isEmpty(user.boundAccount) ? "1" : "2").execute();
			break;
		case 5:
		case 6:
			// Tag 5 reads the bind layout and tag 6 the unbind one; the same tag picks "1" or "2"
			// below.
			String code = (tag == 5 ? bindLayout : unbindLayout).getCode();
			if (CipherUtil.checkCode(code, this))
				new CodeVerifyTask(this, this, phone, user.userName, code, tag == 5 ? "1" : "2").execute();
			break;
		case 7:
			// A pushed view is popped first; only when the root is showing does back act on the
			// current tab.
			if (popView())
				return;
			Object page = ((View) tabPageView.pageViews.get(tabPageView.pager.getCurrentItem())).getTag();
			// A page tagged with a WebView steps back in its history; any other page switches to
			// tab 5.
			if (page instanceof WebView)
				((WebView) page).goBack();
			else
				tabPageView.showTab(5);
			break;
		case 8:
			finish();
			break;
		}
	}

	/** 更多游戏: 打开游戏详情 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		game = (GameItem) parent.getItemAtPosition(position);
		if (game == null)
			return;
		gameEntry = game;
		// gameEntry is the same object as game, so this changes both; the value is half the screen
		// width in pixels, e.g. 1080 gives "540".
		gameEntry.displayType = "" + getResources().getDisplayMetrics().widthPixels / 2;
		progressDialog = DialogUtil.showProgressDialog(this, "", true);
		// The details load on TaskExecutor while the progress dialog is showing.
		TaskExecutor.getInstance().execute(new GameInfoRunnable(this, 0));
	}

	private boolean popView() {
		// With fewer than two views there is nothing to go back to, so the root stays.
		if (viewStack.size() < 2)
			return false;
		viewStack.pop();
		setContentView((View) viewStack.peek());
		return true;
	}

	@Override
	public void onBackPressed() {
		// The activity closes only when no pushed view is left.
		if (!popView())
			super.onBackPressed();
	}
}
