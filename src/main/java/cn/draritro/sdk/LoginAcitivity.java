/*
 * Drives the SDK login screen. A stack of layout views (login, quick register, phone register,
 * notice, bind, message) is pushed and popped as content, and one onClick dispatches on the
 * Integer tag of each clicked view. Login and quick register validate input, start loading the
 * game config if it is absent, and run a request on TaskExecutor with a handler for the result.
 * handleLoginResponse and handleRegisterResponse report outcomes through the static LoginCallBack
 * and then show the notice or finish. Phone registration requests a code, verifies it with
 * SmsVerifyTask, then sets a password on the bind layout. setLoginCallBack must be called first,
 * since every result path invokes the callback.
 */
package cn.draritro.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.draritro.sdk.account.DialogUtil;
import cn.draritro.sdk.adapter.PreviewListAdapter;
import cn.draritro.sdk.api.ApiClient;
import cn.draritro.sdk.api.LoginCallBack;
import cn.draritro.sdk.task.TaskExecutor;
import cn.draritro.sdk.layout.BindLayout;
import cn.draritro.sdk.layout.LoginLayout;
import cn.draritro.sdk.layout.MessageLayout;
import cn.draritro.sdk.layout.NoticeLayout;
import cn.draritro.sdk.layout.PhoneRegisterLayout;
import cn.draritro.sdk.layout.QuickRegisterLayout;
import cn.draritro.sdk.entry.AccountItem;
import cn.draritro.sdk.entry.DeviceInfo;
import cn.draritro.sdk.entry.LoginResult;
import cn.draritro.sdk.entry.ResponseEntry;
import cn.draritro.sdk.util.CipherUtil;
import cn.draritro.sdk.util.ClickLogUtil;
import cn.draritro.sdk.util.FormatValidator;
import cn.draritro.sdk.util.ResUtil;
import cn.draritro.sdk.util.ToastUtil;
import cn.draritro.sdk.util.UserFileStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Stack;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginAcitivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Static, so one callback serves every instance of this activity.
	 */
	private static LoginCallBack loginCallback;

	/**
	 * Views in display order; the bottom entry is the login layout pushed in onCreate, which
	 * popView never removes.
	 */
	private Stack viewStack = new Stack();

	Dialog progressDialog;
	LoginLayout loginLayout;// 主界面布局
	private QuickRegisterLayout quickRegisterLayout;// 快速登录界面布局
	PhoneRegisterLayout phoneLayout;// 注册界面布局
	private NoticeLayout noticeLayout;// 公告界面布局
	private BindLayout bindLayout;// 手机绑定布局
	/**
	 * Verification-code response; its code token must be non-empty before the tag 8 branch starts
	 * SmsVerifyTask, which reads the token again.
	 */
	ResponseEntry codeResponse;

	String gameId;
	String fromId;
	private View currentView;
	private PopupWindow accountPopup;
	private ListView accountList;
	private int popupWidth;
	private ArrayList savedAccounts;
	private PreviewListAdapter accountAdapter;
	/**
	 * Start value of the resend countdown, in seconds, shown by startCountdown.
	 */
	int countdownSeconds = 90;
	private String userId;
	/**
	 * Becomes true on the first window focus, once the account popup is built; until then a tag 1
	 * click does nothing, since the popup doesn't exist yet.
	 */
	private boolean initialized = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Orientation is forced only when the caller supplied the extra; otherwise it is left
		// unchanged.
		if (getIntent().hasExtra("commonIsLand")) {
			setRequestedOrientation(getIntent().getBooleanExtra("commonIsLand", false) ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		fromId = getIntent().getStringExtra("fromid");
		gameId = getIntent().getStringExtra("gameid");
		loginLayout = new LoginLayout(this, this);
		pushView(loginLayout.rootView);
	}

	// 处理登录结果
	public void handleLoginResponse(String message) {
		// A null message or unparsable JSON reports code 1 with empty uid and sign and the current
		// time in milliseconds. The toast text comes from a top-level "message", or else from
		// data.message; if both are missing, a JSONException follows and an unknown failure is
		// reported.
		if (message != null) {
			try {
				JSONObject json = new JSONObject(message);
				int code = json.getInt("code");
				String msg = null;
				if (json.has("message")) {
					msg = json.getString("message");
				} else {
					JSONObject data = json.getJSONObject("data");
					msg = data.getString("message");
				}
				ToastUtil.show(LoginAcitivity.this, msg);
				// On code 0 the parsed uid, time and sign go to the callback, action "2" is
				// reported, and the notice is shown or the activity finishes.
				if (code == 0) {
					LoginResult loginResult = LoginResult.parse(message);
					loginCallback.callback(0, loginResult.getUid(), loginResult.getTime(), loginResult.getSign(), msg);
					FormatValidator.reportAction(LoginAcitivity.this, "2");
					showNoticeOrFinish();
					ClickLogUtil.logClick(LoginAcitivity.this, "登陆");
				} else {
					loginCallback.callback(1, "", "" + System.currentTimeMillis(), "", msg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtil.show(LoginAcitivity.this, "未知失败");
				loginCallback.callback(1, "", "" + System.currentTimeMillis(), "", "未知失败");
			}
		} else {
			loginCallback.callback(1, "", "" + System.currentTimeMillis(), "", "未知失败");
		}
	}

	/**
	 * Follows handleLoginResponse, except that success reports actions "1" and "2" and the failure
	 * text differs.
	 */
	public void handleRegisterResponse(String message) {
		if (message != null) {
			try {
				JSONObject json = new JSONObject(message);
				int code = json.getInt("code");
				String msg = null;
				if (json.has("message")) {
					msg = json.getString("message");
				} else {
					JSONObject data = json.getJSONObject("data");
					msg = data.getString("message");
				}
				ToastUtil.show(LoginAcitivity.this, msg);
				if (code == 0) {
					LoginResult loginResult = LoginResult.parse(message);
					loginCallback.callback(0, loginResult.getUid(), loginResult.getTime(), loginResult.getSign(), msg);
					showNoticeOrFinish();
					FormatValidator.reportAction(LoginAcitivity.this, "1");
					FormatValidator.reportAction(LoginAcitivity.this, "2");
					ClickLogUtil.logClick(LoginAcitivity.this, "登陆");
				} else {
					loginCallback.callback(1, "", "" + System.currentTimeMillis(), "", msg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtil.show(LoginAcitivity.this, "未知错误");
				loginCallback.callback(1, "", "" + System.currentTimeMillis(), "", "未知错误");
			}
		} else {
			loginCallback.callback(1, "", "" + System.currentTimeMillis(), "", "未知错误");
		}
	}

	@Override
	public void onClick(View v) {
		// Each clickable view must carry a non-null Integer tag; a null tag throws when the switch
		// unboxes it.
		Integer id = (Integer) v.getTag();
		switch (id) {
		// Opens the saved-account dropdown and switches the arrow image, but only after the popup
		// has been built.
		case 1:
			if (initialized) {
				showPopup();
				setImageByName("kkk_login_pullup");
			}
			break;

		case 3:
			performLogin(0);
			break;

		case 4:
			quickRegisterLayout = new QuickRegisterLayout(LoginAcitivity.this, this);
			pushView(quickRegisterLayout.rootView);
			break;

		// Both tags go back one view; popView does nothing on the login screen.
		case 5:
		case 9:
			popView();
			break;

		case 6:
			performLogin(1);
			break;

		case 7:
			phoneLayout = new PhoneRegisterLayout(LoginAcitivity.this, this);
			pushView(phoneLayout.rootView);
			break;

		case 8: {
			if (!ApiClient.isNetworkAvailable(this)) {
				ToastUtil.show(this,"网络连接失败，请检查网络设置");
				return;
			}
			String captchaCode = phoneLayout.getCode();// 验证码
			String accountName = phoneLayout.getAccount();// 帐号
			String phoneNumber = phoneLayout.getPhone();// 手机号
			// Verification needs a valid account and phone, a code that passes
			// CipherUtil.checkCode, and a code token from an earlier code request. Step "0" tells
			// SmsVerifyTask to continue to binding.
			if (validateAccount(accountName, phoneNumber)) {
				if (CipherUtil.checkCode(captchaCode, this) && codeResponse != null && !TextUtils.isEmpty(codeResponse.getCodeToken())) {
					new SmsVerifyTask(this, this, phoneNumber, accountName, captchaCode, "0").execute();
					break;
				}
				ToastUtil.show(this, "请获取正确的验证码");
			}
			break;
		}

		case 10:
			if (!ApiClient.isNetworkAvailable(this)) {
				ToastUtil.show(this,"网络连接失败，请检查网络设置");
				return;
			}
			requestCode();
			break;

		case 15:
			finish();
			break;

		case 12:
			MessageLayout messageLayout = new MessageLayout(LoginAcitivity.this, this);
			pushView(messageLayout.rootView);
			break;
		case 13:
			// 读取并显示用户协议
			AgreementLoadTask agreementTask = new AgreementLoadTask(this, this);
			agreementTask.execute();
			break;

		case 14:// 手机绑定确认
			if (!ApiClient.isNetworkAvailable(this)) {
				ToastUtil.show(this,"网络连接失败，请检查网络设置");
				return;
			}
			// bindLayout exists only after onUidReceived; the new password is checked, then sent
			// with the stored userId.
			if (bindLayout != null) {
				String pwd = bindLayout.getPassword();
				Pair result = FormatValidator.checkPassword(pwd);
				boolean valid = (Boolean) result.first;
				if (valid) {
					new ResetPasswordTask(LoginAcitivity.this,this,pwd, userId).execute();
				} else {
					ToastUtil.show(LoginAcitivity.this,(String)result.second);
				}
			}
			break;
		}
	}

	/**
	 * type 0 logs in with the login layout's fields; type 1 registers with the quick-register
	 * fields and first requires the agreement box to be checked.
	 */
	private void performLogin(int type) {
		String accountName = null;
		String password = null;
		if (type == 1) {
			if(!this.quickRegisterLayout.agreementCheck.isChecked()){
				ToastUtil.show(this, "请勾选<Demo网络服务协议>，谢谢！");
				return;
			}
		}
		if (!ApiClient.isNetworkAvailable(this)) {
			ToastUtil.show(this,"网络连接失败，请检查网络设置");
			return;
		}
		// 初始化sdk
		initSdkInBackground();
		// Config loading starts before field validation, so it begins even when the input is then
		// rejected.
		if (type == 1) {
			accountName = quickRegisterLayout.getAccount();
			password = quickRegisterLayout.getPassword();
		} else {
			accountName = loginLayout.getAccount();
			password = loginLayout.getPassword();
		}

		if (CipherUtil.isEmpty(accountName)||CipherUtil.isEmpty(password)) {
			ToastUtil.show(this, "账号和密码不能为空");
			return;
		}
		// Quick-register accounts go through FormatValidator.checkAccount, while login accounts
		// only need 6 to 20 characters: "abc" fails and "player01" passes.
		if (type == 1) {
			Pair accountCheck = FormatValidator.checkAccount(accountName);
			boolean validate = (Boolean) accountCheck.first;
			if (!validate) {
				String reason = (String) accountCheck.second;
				ToastUtil.show(this, reason);
				return;
			}
		} else if (CipherUtil.isEmpty(accountName) || accountName.length() < 6 || accountName.length() > 20) {
			ToastUtil.show(this, "有效账号为6-20位");
			return;
		}
		// Shared password check; the Pair holds a Boolean result and the message to show on
		// failure.
		Pair passwordCheck = FormatValidator.checkPassword(password);
		boolean result = (Boolean) passwordCheck.first;
		if (!result) {
			final String reason = (String) passwordCheck.second;
			ToastUtil.show(this, reason);
		} else {
			if (type == 0) {
				loginWithAccount(this, accountName, password);
			} else if (type == 1) {
				quickRegister(this, accountName, password);
			}
		}
	}

	/**
	 * The dialog is kept in progressDialog while the request runs on TaskExecutor and reports to
	 * LoginMessageHandler.
	 */
	private void loginWithAccount(Activity activity, String accountName, String password) {
		progressDialog = DialogUtil.showProgressDialog(activity, "", false);
		LoginMessageHandler handler = new LoginMessageHandler(this);
		TaskExecutor.getInstance().execute(new LoginRequestRunnable(this, activity, accountName, password, handler));
	}

	public static void setLoginCallBack(LoginCallBack loginCallBack) {
		loginCallback = loginCallBack;
	}

	/**
	 * Returns true only for an account of at least 6 characters with no Chinese and a phone that
	 * passes CipherUtil.checkPhone; the first two failures each show their own toast.
	 */
	private boolean validateAccount(String accountName, String phoneNumber) {
		if (accountName == null || accountName.length() < 6) {
			ToastUtil.show(this, "账号必须大于6位");
		} else if (FormatValidator.containsChinese(accountName)) {
			ToastUtil.show(this, "账号不能包含中文");
		} else if (CipherUtil.checkPhone(phoneNumber,this)) {
			return true;
		}
		return false;
	}

	private void quickRegister(Activity activity, String name, String passwd) {
		progressDialog = DialogUtil.showProgressDialog(activity, "", false);
		RegisterResultHandler handler = new RegisterResultHandler(this);
		TaskExecutor.getInstance().execute(new QuickRegisterRunnable(this, activity, name, passwd, handler));
	}

	/**
	 * Never removes the last view: with only the login layout left it returns null and the screen
	 * stays. Otherwise it shows and focuses the new top and returns it.
	 */
	final View popView() {
		if (viewStack.size() > 1) {
			View top = (View) viewStack.pop();
			top.clearFocus();
			top = (View) viewStack.peek();
			currentView = top;
			setContentView(top);
			top.requestFocus();
			return top;
		} else {
			return null;
		}
	}

	/**
	 * popupWidth needs accountRow to be measured, which is why this runs from onWindowFocusChanged
	 * and not onCreate.
	 */
	private void onLayoutReady() {
		// 获得popwindow的宽度
		popupWidth = loginLayout.accountRow.getWidth();
		initPopupList();
	}

	private void initPopupList() {
		// Saved accounts come from a properties file on external storage, in a folder named after
		// the package.
		String path = Environment.getExternalStorageDirectory() + File.separator + getPackageName() + File.separator + "kkk_user_info.properties";
		UserFileStore file = UserFileStore.getInstance(path);
		savedAccounts = file.getAccounts();
		accountList = new ListView(this);
		accountList.setCacheColorHint(0);
		accountList.setSelector(android.R.color.transparent);
		accountAdapter = new PreviewListAdapter(this, savedAccounts);
		accountList.setAdapter(accountAdapter);
		Drawable spacing = getResources().getDrawable(ResUtil.getId(this,"kkk_line_spacing", "drawable"));
		accountList.setDivider(spacing);
		accountList.setOnItemClickListener(this);
		// Focusable popup two pixels narrower than the account row; showPopup also offsets it by 2
		// on each axis.
		accountPopup = new PopupWindow(accountList, popupWidth - 2, LayoutParams.WRAP_CONTENT, true);
		accountPopup.setBackgroundDrawable(new BitmapDrawable());
		accountPopup.setOnDismissListener(new DismissListener(this));
	}

	private void showPopup() {
		accountPopup.showAsDropDown(loginLayout.accountRow, 2, 2);
	}

	/**
	 * Runs the same account and phone checks as validateAccount, then starts FetchInfoTask to
	 * request a code for the phone.
	 */
	private void requestCode() {
		String account = phoneLayout.getAccount();
		String phone = phoneLayout.getPhone();
		if (account == null || account.length() < 6) {
			ToastUtil.show(this, "账号必须大于6位");
		} else if (FormatValidator.containsChinese(account)) {
			ToastUtil.show(this, "账号不能包含中文");
		} else if (CipherUtil.checkPhone(phone,this)) {
			new FetchInfoTask(this, this, phone, account).execute();
		}
	}

	/**
	 * Loads the config only when neither memory nor the saved file has it. A HandlerThread runs
	 * LoginInitRunnable, then a second posted runnable quits that thread's looper, so the thread
	 * ends after the one request. The caller does not wait for it.
	 */
	private void initSdkInBackground() {
		if (KkkService.getLoginInfo(this) == null) {
			HandlerThread thread = new HandlerThread("demosdk", 10);
			thread.start();
			Handler handler = new Handler(thread.getLooper());
			handler.post(new LoginInitRunnable(this));
			handler.post(new Runnable() {
				public void run() {
					Looper.myLooper().quit();
				}
			});
		}
	}

	/**
	 * A notice is shown when a config exists and its noticeType isn't "0"; otherwise the activity
	 * finishes.
	 */
	public void showNoticeOrFinish() {
		if (KkkService.getLoginInfo(this) != null && !KkkService.getLoginInfo(this).noticeType.equals("0")) {
			noticeLayout = new NoticeLayout(LoginAcitivity.this, this);
			noticeLayout.setTitle(KkkService.getLoginInfo(this).noticeTitle);
			noticeLayout.setContent(KkkService.getLoginInfo(this).noticeContent);
			pushView(noticeLayout.rootView);
		} else {
			finish();
		}
	}

	void dismissDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
	}

	/**
	 * Clears focus from the previous top, then shows and focuses the new view, which becomes
	 * currentView.
	 */
	public void pushView(View layout) {
		if (viewStack.size() > 0) {
			View v = (View) viewStack.peek();
			v.clearFocus();
		}
		viewStack.push(layout);
		currentView = layout;
		setContentView(currentView);
		layout.requestFocus();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The logout report runs on its own thread, so onDestroy does not wait for it.
		new Thread(new LogoutReportRunnable(this)).start();
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		// position indexes savedAccounts, the same list the adapter was built from.
		AccountItem entry = (AccountItem) savedAccounts.get(position);
		String name = entry.getAccount();
		String pwd = entry.getPassword();
		loginLayout.accountInput.setText(name);
		loginLayout.passwordInput.setText(pwd);
		dismissPopup();
	}

	public void dismissPopup() {
		accountPopup.dismiss();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Configuration configuration = this.getResources()
				.getConfiguration(); // 获取设置的配置信息
		int orientation = configuration.orientation; // 获取屏幕方向
		// Creates device info if requestLogin hasn't yet, then records orientation in extraInfo:
		// "2" for landscape, "1" for anything else.
		if (KkkService.config == null) {
			KkkService.config = new DeviceInfo(this);
		}
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// 横屏
			KkkService.config.extraInfo = "2";
		} else {
			// 竖屏
			KkkService.config.extraInfo = "1";
		}
	}

	/**
	 * Called after a successful step "0" verification; keeps the uid for the later password reset
	 * and shows the bind layout. If the uid is missing, the screen stays as it is.
	 */
	public void onUidReceived(JSONObject json) {
		try {
			userId = json.getString("uid");
			bindLayout = new BindLayout(this, this);
			pushView(bindLayout.rootView);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the current count and schedules CountdownRunnable one second later on the phone
	 * layout's root view.
	 */
	public void startCountdown() {
		phoneLayout.setCodeButtonText(countdownSeconds + "秒再获取");
		View root = phoneLayout.rootView;
		root.postDelayed(new CountdownRunnable(this), 1000L);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The body runs once, on the first focus change, because the flag is set inside it.
		while (!initialized) {
			onLayoutReady();
			initialized = true;
		}
	}

	/**
	 * Resolves a drawable by name at runtime; an unknown name gives id 0.
	 */
	void setImageByName(String name) {
		int resId = getResources().getIdentifier(name, "drawable", getPackageName());
		loginLayout.arrowImage.setImageResource(resId);
	}
}
