/*
 * Singleton that holds the channel adapter chosen once from manifest meta-data, together with the
 * game's callback. initCommonSdk must run first, because every other call forwards to that
 * adapter. Charging creates the order on a worker thread, then answers or pays on the main thread.
 * Exit falls back to a confirm dialog when the channel has none. The lifecycle hooks reach only
 * the adapters that need them, and the callback is used directly only for charge failures and the
 * fallback exit.
 */
package cn.draritro.commonsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChanleId;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.platform.AnFengSdkAdapter;
import cn.draritro.commonsdk.platform.HuaweiAdapter;
import cn.draritro.commonsdk.platform.KkkSdkAdapter;
import cn.draritro.commonsdk.platform.Game3gSdkAdapter;
import cn.draritro.commonsdk.platform.ZyscSdkAdapter;
import cn.draritro.commonsdk.platform.MiSdkAdapter;
import cn.draritro.commonsdk.platform.TencentSdkAdapter;
import cn.draritro.commonsdk.platform.UucunSdk;
import cn.draritro.commonsdk.platform.VivoSdk;
import cn.draritro.commonsdk.platform.WandouSdk;
import cn.draritro.commonsdk.platform.ZhiyouSdkAdapter;
import cn.draritro.commonsdk.platform.JdGameSdkAdapter;
import cn.draritro.commonsdk.platform.KuGouAdapter;
import cn.draritro.commonsdk.platform.MogooSdkAdapter;
import cn.draritro.commonsdk.platform.MuzhiAdapter;
import cn.draritro.commonsdk.platform.TouTiaoAdapter;
import cn.draritro.commonsdk.platform.Platform4399Sdk;
import cn.draritro.commonsdk.platform.QihooSdkAdapter;
import cn.draritro.commonsdk.platform.SogouPlatform;
import cn.draritro.commonsdk.platform.SyzjPlatform;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * Passes the game's calls to the adapter of the channel the manifest names (meta-data
 * 3KWAN_Platform_ChanleId, a CommonSdkChanleId value).
 */
public class CommonSdkManger {

	/**
	 * Created lazily by getInstance and kept for the process.
	 */
	private static CommonSdkManger instance;
	/**
	 * Set by initCommonSdk; it is null before that, and also when the channel id has no case in
	 * createChannelSdk.
	 */
	private ChannelSdk channelSdk;
	/**
	 * The game's callback, kept for the charge and exit answers given here rather than by the
	 * adapter.
	 */
	private CommonSdkCallBack callBack;

	private CommonSdkManger() {

	}

	/**
	 * Synchronized, so two threads calling at once still get one instance.
	 */
	public static synchronized CommonSdkManger getInstance() {
		if (instance == null) {
			instance = new CommonSdkManger();
		}
		return instance;
	}

	/**
	 * Maps a CommonSdkChanleId to a new adapter; YAOWAN_TENGXUN and CAOHUA_MSDK share
	 * TencentSdkAdapter, and an id with no case gives null. For example, KKK gives KkkSdkAdapter.
	 */
	private ChannelSdk createChannelSdk(int platformChanleId) {
		switch (platformChanleId) {
		case CommonSdkChanleId.KKK:
			return new KkkSdkAdapter();
		case CommonSdkChanleId.ANFAN:
			return new AnFengSdkAdapter();
		case CommonSdkChanleId.GAME3G:
			return new Game3gSdkAdapter();
		case CommonSdkChanleId.HUAWEI:
			return new HuaweiAdapter();
		case CommonSdkChanleId.XIAOMI:
			return new MiSdkAdapter();
		case CommonSdkChanleId.ZhuoYi:
			return new ZyscSdkAdapter();
		case CommonSdkChanleId.YAOWAN_TENGXUN:
		case CommonSdkChanleId.CAOHUA_MSDK:
			return new TencentSdkAdapter();
		case CommonSdkChanleId.UUCUN:
			return new UucunSdk();
		case CommonSdkChanleId.VIVO:
			return new VivoSdk();
		case CommonSdkChanleId.WANDOUJIA:
			return new WandouSdk();
		case CommonSdkChanleId.HUANLIU:
			return new ZhiyouSdkAdapter();
		case CommonSdkChanleId.MOGOO360:
			return new MogooSdkAdapter();
		case CommonSdkChanleId.KUGOU:
			return new KuGouAdapter();
		case CommonSdkChanleId.JDKJ:
			return new JdGameSdkAdapter();
		case CommonSdkChanleId.JRTT:
			return new TouTiaoAdapter();
		case CommonSdkChanleId.MZYW:
			return new MuzhiAdapter();
		case CommonSdkChanleId.QIHU360:
			return new QihooSdkAdapter();
		case CommonSdkChanleId.SYZJ:
			return new SyzjPlatform();
		case CommonSdkChanleId.SDK4399:
			return new Platform4399Sdk();
		case CommonSdkChanleId.SoGou:
			return new SogouPlatform();
		}
		return null;
	}

	public void initCommonSdk(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.callBack = callBack;
		// The id comes from meta-data 3KWAN_Platform_ChanleId; the example sets KKK there.
		channelSdk = createChannelSdk(getPlatformChanleId(activity));
		// The Application-time set-up these SDKs need, since the game's Application is not this library's.
		if (channelSdk instanceof WandouSdk && WandouSdk.gamesApi == null && PhoneInfoUtil.getKeyId(activity) != null) {
			// The Wandou set-up runs only when gamesApi is still null and PhoneInfoUtil finds a
			// key id.
			WandouSdk.initPlugin(activity);
			WandouSdk.initApplication(activity.getApplication());
		} else if (channelSdk instanceof UucunSdk) {
			UucunSdk.initApplication(activity.getApplication());
			UucunSdk.initContext(activity);
		}
		// The adapter gets the callback at init; the debug flag is applied only after init has
		// run.
		channelSdk.init(activity, initInfo, callBack);
		channelSdk.setDebugMode(initInfo.isDebug());
	}

	public void showLoginView(Activity activity, CommonSdkLoginInfo loginInfo) {
		channelSdk.login(activity, loginInfo);
	}

	public void showReLogionView(Activity activity, CommonSdkLoginInfo loginInfo) {
		channelSdk.switchAccount(activity, loginInfo);
	}

	/**
	 * Asks the channel for an order off the main thread, then answers or pays on the main thread; the
	 * result comes back through chargeOnFinish.
	 */
	public void showChargeView(final Activity activity, final CommonSdkChargeInfo chargeInfo) {
		// A new thread per charge, because the adapter's createOrder blocks on the server call.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String orderId = channelSdk.createOrder(chargeInfo, activity);
				// The answer and pay go back to the UI thread, where dialogs and SDK views may be
				// shown.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The string "null" means no one is logged in and gives state -1; a real
						// null means the order failed and gives -2.
						if ("null".equals(orderId)) {
							callBack.chargeOnFinish("请先登录", -1);
						} else if (orderId == null) {
							callBack.chargeOnFinish("下单失败", -2);
						} else {
							// The order id is stored on chargeInfo because the adapters' pay reads
							// it from there.
							chargeInfo.setOrderId(orderId);
							channelSdk.pay(activity, chargeInfo);
						}
					}
				});
			}
		}).start();
	}

	/**
	 * Runs the channel's exit view, or, when the channel has none, a plain confirm dialog.
	 */
	public void ShowExitView(Activity activity) {
		// A true result means the channel showed its own exit view, so no dialog is added.
		if (channelSdk.exit(activity)) {
			return;
		}
		new AlertDialog.Builder(activity).setTitle("退出游戏").setMessage("确定退出游戏吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Only the confirm button reports, with state 0; cancel has no listener
						// and reports nothing.
						callBack.exitViewOnFinish("退出游戏", 0);
					}
				}).setNegativeButton("取消", null).show();
	}

	/**
	 * There is always one: the channel's or the plain confirm dialog of ShowExitView.
	 */
	public boolean hasExitView(Context context) {
		return true;
	}

	public void controlFlowView(Activity activity, boolean isShow) {
		channelSdk.setFloatVisible(activity, isShow);
	}

	public void onStop(Activity activity) {
		// Only the Zhiyou adapter, which serves HUANLIU, is told about onStop.
		if (channelSdk instanceof ZhiyouSdkAdapter) {
			ZhiyouSdkAdapter.stopSdk(activity);
		}
	}

	public void onNewIntent(Intent intent) {
		// The new intent reaches only the Tencent adapter.
		if (channelSdk instanceof TencentSdkAdapter) {
			TencentSdkAdapter.handleCallback(intent);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The activity result reaches only the TouTiao adapter.
		if (channelSdk instanceof TouTiaoAdapter) {
			TouTiaoAdapter.forwardActivityResult(requestCode, resultCode, data);
		}
	}

	public void onWindowFocusChange() {
	}

	public void DoRelease(Activity activity) {
		channelSdk.destroy(activity);
	}

	public String getKKKChanleId(Context context) {
		// The sub-channel from meta-data 3KWAN_ChanleId, as text; for example, 1 gives "1".
		return String.valueOf(PhoneInfoUtil.getMetaData(context).getInt("3KWAN_ChanleId"));
	}

	public int getPlatformChanleId(Context context) {
		return PhoneInfoUtil.getMetaData(context).getInt("3KWAN_Platform_ChanleId");
	}

	public void sendExtendData(Activity activity, CommonSdkExtendData extendData) {
		// All three sendExtendData methods forward to the same submitExtendData, so an adapter
		// cannot tell a role creation or a level-up from a plain send.
		channelSdk.submitExtendData(activity, extendData);
	}

	public void sendExtendDataRoleCreate(Activity activity, CommonSdkExtendData extendData) {
		channelSdk.submitExtendData(activity, extendData);
	}

	public void sendExtendDataRoleLevelUpdate(Activity activity, CommonSdkExtendData extendData) {
		channelSdk.submitExtendData(activity, extendData);
	}
}
