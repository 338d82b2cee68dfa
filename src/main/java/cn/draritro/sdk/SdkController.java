/*
 * Entry point that a game calls for init, login, pay, the floating logo, the exit dialog and
 * logout. init stores the activity, the from and game ids, the orientation and the logo position,
 * and the other calls read these fields, so they expect init to have run. Background work goes to
 * small Runnable classes on new threads, a HandlerThread or TaskExecutor. Results come back
 * through handlers or runOnUiThread. Login state lives in static fields of KkkService, which
 * login, loginDirect and logout reset.
 */
package cn.draritro.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.draritro.sdk.api.ApiClient;
import cn.draritro.sdk.api.ExitCallBack;
import cn.draritro.sdk.api.LoginCallBack;
import cn.draritro.sdk.entry.GameConfig;
import cn.draritro.sdk.entry.KkkPayInfo;
import cn.draritro.sdk.entry.KkkinitInfo;
import cn.draritro.sdk.db.AccountStore;
import cn.draritro.sdk.task.TaskExecutor;
import cn.draritro.sdk.account.DialogUtil;
import cn.draritro.sdk.util.ClickLogUtil;
import cn.draritro.sdk.util.FormatValidator;
import cn.draritro.sdk.util.LogUtil;

public class SdkController {

	/**
	 * Package-private so the runnables in this package, such as InitRunnable, can read the ids set
	 * by init.
	 */
	String gameId;
	String fromId;

	/**
	 * Only init sets this, and only to true; nothing here sets it back to false.
	 */
	private boolean landscape = false;
	
	/**
	 * The activity passed to init; ShowLoginErrorRunnable, PayInfoHandler and LogoutRunnable use
	 * it for toasts and reports.
	 */
	Activity activity;
	/**
	 * Two values, x then y, from init or setFloatPosition, which showFloatAt hands to the logo
	 * window.
	 */
	private int[] floatPosition;

	/**
	 * Sends the log action only when the stored login count is above zero; a missing key reads as
	 * 0, so nothing is sent before the first recorded login.
	 */
	private void sendLogsIfLoggedIn() {
        SharedPreferences preferences = ClickLogUtil.getPreferences(activity);
        int loginTimes = preferences.getInt("登陆times", 0);
        if (loginTimes > 0) {
            ApiClient.getInstance(activity).sendLogAction();
        }
      }

	/**
	 * Starts the pay screen only if the progress dialog is still showing, so a dialog that has
	 * already closed also stops the launch.
	 */
	final void dismissAndStart(Activity activity, Intent i, Dialog progressDialog) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            activity.startActivity(i);
        }
      }

	/**
	 * Blocks on the login request, so it belongs off the UI thread; the check of the result is
	 * then posted to the UI thread.
	 */
	final void startLoginFlow() {
      GameConfig result = KkkService.requestLogin(activity, fromId, gameId);
      sendLogsIfLoggedIn();
      activity.runOnUiThread(new ShowLoginErrorRunnable(this, result));
	}

	/**
	 * The "first" flag defaults to false, so only the first call on a device reports action "3"
	 * and sets the flag. The account store loads on every call.
	 */
	final void checkFirstRun(Context context) {
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
      boolean isFirstRun = preferences.getBoolean("first", false);
      if (!isFirstRun) {
          FormatValidator.reportAction(context, "3");
          SharedPreferences.Editor editor = preferences.edit();
          editor.putBoolean("first", true);
          // commit writes synchronously, so the flag is stored before AccountStore.load runs.
          editor.commit();
      }
      AccountStore.load(context);
	}

	public void showFloat(Activity activity) {
		FloatWindowManager.preloadIcons(activity);
    }

	/**
	 * Builds the dialog from resources looked up by name in the host app's package; getIdentifier
	 * returns 0 for a missing name, so the host app must contain the kkk_ style, layout and ids.
	 */
	public void showExitDialog(final Activity activity, final ExitCallBack callBack) {
		final Dialog dialog = new Dialog(activity, activity.getResources().getIdentifier("kkk_MyDialog", "style", activity.getPackageName()));
		dialog.setContentView(activity.getResources().getIdentifier("kkk_dialog", "layout", activity.getPackageName()));
		TextView title = (TextView) dialog.findViewById(activity.getResources().getIdentifier("kkk_dialog_title", "id", activity.getPackageName()));
		TextView msg = (TextView) dialog.findViewById(activity.getResources().getIdentifier("kkk_dialog_message", "id", activity.getPackageName()));
		ImageView ok = (ImageView) dialog.findViewById(activity.getResources().getIdentifier("kkk_dialog_ok", "id", activity.getPackageName()));
		ImageView cancle = (ImageView) dialog.findViewById(activity.getResources().getIdentifier("kkk_dialog_cancle", "id", activity.getPackageName()));
		title.setText("温馨提示");
		msg.setText("确认退出游戏吗？");

		// Both buttons report to the same callback, with code 0 for quit and 2 for continue, and
		// each then closes the dialog.
		ok.setOnClickListener(new ExitConfirmClickListener(this, callBack, dialog));
		cancle.setOnClickListener(new ContinueClickListener(this, callBack, dialog));
		dialog.show();
	}
	
	/**
	 * Clears the logged-in flag before starting the login screen. The session log goes out on its
	 * own thread, so this method returns at once.
	 */
	public void login(final Activity activity, LoginCallBack callBack) {
		KkkService.loggedIn = false;
		KkkService.initUser(activity);
		Intent i = new Intent(activity, LoginAcitivity.class);
		i.putExtra("commonIsLand", landscape);
		i.putExtra("fromid", fromId);
		i.putExtra("gameid", gameId);
		activity.startActivity(i);
		LoginAcitivity.setLoginCallBack(callBack);
		new Thread(new StartSessionRunnable(this, activity)).start();
	}

	public void pay(final Activity activity, KkkPayInfo kkkPayInfo) {
		// Pay-only orders use the role id as uid; otherwise KkkService.currentUser must be
		// non-null here.
		if (kkkPayInfo.getIsOnlyPay()) {
			kkkPayInfo.setUid(kkkPayInfo.getRoleId());
		} else {
			kkkPayInfo.setUid(KkkService.currentUser.uid);
		}
		Intent intent = new Intent(activity, ChargeAcitivity.class);
		// The caller's KkkPayInfo is changed in place: the uid and the encoded client secret are
		// written back into it.
		kkkPayInfo.setClientSecret(FormatValidator.encode(kkkPayInfo.getClientSecret()));
		intent.putExtra("from_id", fromId);
		intent.putExtra("game_id", gameId);
		intent.putExtra("uid", kkkPayInfo.getUid());
		intent.putExtra("area_id", kkkPayInfo.getServerId());
		intent.putExtra("area_name", kkkPayInfo.getServerName());
		intent.putExtra("role_id", kkkPayInfo.getRoleId());
		intent.putExtra("role_name", kkkPayInfo.getRoleName());
		intent.putExtra("callback_info", kkkPayInfo.getCallbackInfo());
		intent.putExtra("notify_url", kkkPayInfo.getCallbackURL());
		intent.putExtra("timestamp", kkkPayInfo.getTimesTamp());
		intent.putExtra("sign", kkkPayInfo.getSin());
		intent.putExtra("fee", kkkPayInfo.getAmount());
		intent.putExtra("userName", kkkPayInfo.getUserName());

		// A zero amount adds pay_type false; for any other amount the extra is absent.
		if (kkkPayInfo.getAmount() == 0)
      	{
          intent.putExtra("pay_type", false);
      	}
		// Without login info the pay screen waits. A progress dialog shows, InitRunnable repeats
		// the login request on a new thread, and PayInfoHandler opens the screen only if login
		// info then exists and the dialog is still showing.
		if (KkkService.getLoginInfo(activity) == null) {
			Dialog progressDialog = DialogUtil.showProgressDialog(activity, "", true);
			Handler handler = new PayInfoHandler(this, activity, intent, progressDialog);
			loadInBackground(handler, activity);
		} else {
			activity.startActivity(intent);
		}
	}

	/**
	 * Each call starts a new background HandlerThread for the init work, which quits when the work is done.
	 */
	public void init(final Activity activity, KkkinitInfo kkkinitInfo) {
		this.activity = activity;
		this.fromId = kkkinitInfo.getFromId();
		this.gameId = kkkinitInfo.getGameId();
		LogUtil.log("fromid: " + fromId + "gameID: " + gameId);
		if(kkkinitInfo.isLandS())
		{
			landscape = true;
		}
		// Stored as {x, y} for showFloatAt.
		floatPosition = new int[]{kkkinitInfo.getxLocation(), kkkinitInfo.getyLocation()};
		HandlerThread handlerThread = new HandlerThread("3kwansdk", Process.THREAD_PRIORITY_BACKGROUND);
		handlerThread.start();
		Handler handler = new Handler(handlerThread.getLooper());
		handler.post(new SdkInitRunnable(this));
		// Runnables on one looper run in post order, so this quit comes only after SdkInitRunnable
		// has returned.
		handler.post(new Runnable() {
			public void run() {
				Looper.myLooper().quit();
			}
		});
	}

	/**
	 * true shows the logo at the stored position through showFloatAt; false only preloads the
	 * icons through showFloat and shows nothing.
	 */
	public void showFloatIfNeeded(Activity activity, boolean force) {
		if(force){
			showFloatAt(activity, floatPosition);
		}else{
			showFloat(activity);
		}
	}

	public void showFloatAt(Activity activity, int[] floatPosition) {
		// The logo appears only while a user is logged in; otherwise the call does nothing.
		if(KkkService.loggedIn && KkkService.currentUser != null) {
			FloatWindowManager.createLogoWindow(activity, floatPosition, fromId, gameId);
		}
	}

	/**
	 * A null or already hidden dialog is left alone.
	 */
	void dismissDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
        dialog.dismiss();
    }
	}

	/**
	 * The static login state is cleared at once on the caller's thread, while the network reports
	 * run later on TaskExecutor.
	 */
	public void logout(Context context) {
		KkkService.loggedIn = false;
		KkkService.currentUser = null;
		Runnable logoutTask = new LogoutRunnable(this, context);
		TaskExecutor.getInstance().execute(logoutTask);
	}

	/**
	 * The game is closing: the logo goes and the user is logged out.
	 */
	public void release(Context context) {
		FloatWindowManager.removeLogoWindow(context);
		logout(context);
	}

	/**
	 * true shows the logo at the stored position, which still requires a logged-in user; false
	 * removes it.
	 */
	public void controlFlowView(Activity activity, boolean isShow) {
		if (isShow) {
			showFloatIfNeeded(activity, true);
		} else {
			FloatWindowManager.removeLogoWindow(activity);
		}
	}

	/**
	 * Each call starts a new plain thread, and the handler receives message 0 once the login
	 * request has finished.
	 */
	protected void loadInBackground(Handler handler, Context context) {
      Thread t = new Thread(new InitRunnable(this, context, handler));
      t.start();
	}

	/**
	 * LogUtil.debug is static, so this setting applies to every controller.
	 */
	public void setDebugMode(boolean isDebugMode)
	{
		if(isDebugMode)
		{
			LogUtil.debug = true;
		}else
		{
			LogUtil.debug = false;
		}
	}

	public void setFloatPosition(int[] floatPosition) {
		this.floatPosition = floatPosition;
	}
	
	/**
	 * Unlike login, this also clears currentUser and preloads the logo icons, but it passes no
	 * from or game id extras and sends no session log.
	 */
	public void loginDirect(final Activity activity, LoginCallBack callBack) {
		showFloatIfNeeded(activity, false);
		KkkService.loggedIn = false;
		KkkService.currentUser = null;
		KkkService.initUser(activity);
		Intent i = new Intent(activity, LoginAcitivity.class);
		i.putExtra("commonIsLand", landscape);
		activity.startActivity(i);
		LoginAcitivity.setLoginCallBack(callBack);
	}
}
