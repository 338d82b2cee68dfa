/*
 * Adapts the Sogou game-center SDK to the common ChannelSdk interface. init must run first,
 * because it stores the callback, configures and starts the Sogou platform and creates the float
 * switch that setFloatVisible uses. The listener classes read the callback and the last activity
 * from this object and write the static userId, which gates createOrder and submitExtendData.
 * login stamps loginTime, which is the start point of the extend-data seconds count. Most
 * interface methods record the activity they receive, so listeners that read sdk.activity use the
 * latest one.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.SdkManager;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.Logger;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.sogou.gamecenter.sdk.FloatSwitchUser;
import com.sogou.gamecenter.sdk.SogouGamePlatform;
import com.sogou.gamecenter.sdk.bean.SogouGameConfig;
import com.sogou.gamecenter.sdk.service.UserService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SogouPlatform implements ChannelSdk {

	private final String channel = "sogou";
	/**
	 * Set only in init and read by every listener class.
	 */
	CommonSdkCallBack callBack;
	/**
	 * Holds the last activity passed in; listeners read it when they notify login results.
	 */
	Activity activity;
	private SogouGamePlatform platform = SogouGamePlatform.getInstance();
	/**
	 * Shared by all instances and written by the login, switch-user and relogin listeners; an
	 * empty or null value means no Sogou user yet.
	 */
	static String userId;
	/**
	 * Set by login; SogouExtendDataTask subtracts it from the current time.
	 */
	static long loginTime = 0;
	private FloatSwitchUser floatSwitch;

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo,
			CommonSdkCallBack callback) {
		this.activity = activity;
		this.callBack = callback;

		// The app id, name and key come from PhoneInfoUtil for this activity and fill the Sogou
		// config.
		int appId = PhoneInfoUtil.getAppId(this.activity);
		String gameName = PhoneInfoUtil.getAppName(this.activity);
		String appkey = PhoneInfoUtil.getAppkey(this.activity);
		SogouGameConfig config = new SogouGameConfig();
		config.devMode = false;// 是否为开发模式，true为是，false为否。
		config.gid = appId;// 游戏gid。
		config.appKey = appkey;// 游戏appKey
		config.gameName = gameName;// 游戏名称。

		platform.prepare(this.activity, config);

		platform.openLogInfo();

		// The init result arrives later in SogouInitListener, which reports to the callback set
		// above.
		platform.init(this.activity, new SogouInitListener(this));

		// Only a vertical position is computed. Account switches made from the float button are
		// reported to SogouReloginListener.
		int position = getFloatPosition(this.activity, initInfo);

		floatSwitch = platform.createFloatSwitchUser(this.activity,
				new SogouReloginListener(this), position);

	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		// Stamped when login starts, not when it succeeds, so extend data counts seconds from the
		// login request.
		loginTime = System.currentTimeMillis();
		PhoneInfoUtil.isFirst = true;
		UserService.getInstance().login(this.activity,
				new SogouLoginListener(this));

	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		this.activity = activity;
		// Example: an amount of 0 takes the appmodes-true path; 600 takes the false path and is
		// sent as 6.
		if (chargeInfo.getAmount() == 0) {
			payWithAppMode(true, chargeInfo);
			// 0.00元面额计费点(买金币、道具等增值模式【非卖点游戏】)
			// data 参数里加入参数 appmodes
		} else {
			payWithAppMode(false, chargeInfo);
		}
	}

	/**
	 * Builds the Sogou pay map from the charge; the result comes back in SogouPayListener.
	 */
	public void payWithAppMode(boolean isFreePay, CommonSdkChargeInfo chargeInfo) {
		Map<String, Object> data = new HashMap<String, Object>();
		// 添加支付相关参数，参数设置要求以官方接口文档为准
		data.put(
				"currency",
				"RMB"
		);// 货币类型，如RMB
		// The charge's rate is the virtual coins per yuan, so it holds for a free amount of 0 too.
		data.put("rate", (float) chargeInfo.getRate());// 货币与虚拟币之间的比例
		data.put("product_name", chargeInfo.getProductName());// 虚拟币名字，例如元宝
		// Divided by 100, so an amount of 600 is sent as 6.
		data.put("amount", chargeInfo.getAmount() / 100);// 玩家实际支付的金额（例如 6.00元）
		data.put("app_data", chargeInfo.getCallBackInfo());// 回调透传数据
		// True only on the zero-amount path chosen in pay.
		data.put("appmodes", isFreePay);
		platform.pay(activity, data, new SogouPayListener(this));
	}

	@Override
	public boolean openUserCenter(Activity activity) {
		this.activity = activity;
		// Returns false without calling Sogou; only the activity is recorded.
		return false;
	}

	@Override
	public boolean logoutAccount(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean exit(Activity activity) {
		this.activity = activity;
		// Exit is handed to Sogou, and its completion reaches the callback through
		// SogouExitListener.
		platform.exit(new SogouExitListener(this, this.activity));
		return true;
	}

	@Override
	public boolean isSwitchAccountSupported(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void switchAccount(Activity activity,
			CommonSdkLoginInfo prevLoginInfo) {
		this.activity = activity;
		// Explicit switches use SogouSwitchUserListener, which reports an ordinary login success.
		// Switches from the float button go through SogouReloginListener instead.
		platform.switchUser(this.activity, new SogouSwitchUserListener(this));

	}

	@Override
	public void destroy(Activity activity) {
		this.activity = activity;
		if (platform != null) {
			platform.onTerminate();
		}
	}

	@Override
	public void setDebugMode(boolean isDebug) {

	}

	// 只返回悬浮窗的纵向位置
	private int getFloatPosition(Activity activity, CommonSdkInitInfo initInfo) {
		// Index 0 drives x and index 1 drives y. Example: with screen[1] = 1920, location 4
		// returns 960, location 2 returns 1920, and locations 3, 6 or any unlisted value return 0.
		int[] screen = PhoneInfoUtil.getHeigthAndWeigth(activity);
		int x = 0;
		int y = 0;
		switch (initInfo.getLocation()) {
		case 1: // 左边中心点
			y = screen[1] / 2;
			break;
		case 2: // 左下角
			y = screen[1];
			break;
		case 3: // 右上角
			x = screen[0];
			y = 0;
			break;
		case 4: // 右边中心点
			x = screen[0];
			y = screen[1] / 2;
			break;
		case 5: // 右下角
			x = screen[0];
			y = screen[1];
			break;
		case 6: // 上中心点
			x = screen[0] / 2;
			y = 0;
			break;
		case 7: // 下中心点
			x = screen[0] / 2;
			y = screen[1];
			break;
		}
		return y;
	}

	@Override
	public void setFloatVisible(Activity activity, boolean isShow) {
		this.activity = activity;
		if (isShow) {
			// floatSwitch is created in init, so init must come before this call.
			floatSwitch.show();
		} else {
			floatSwitch.hide();
		}
	}

	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
		String order_id = null;
		Logger.log(userId);
		// With no logged-in user, no server order is made and the text "null" is returned rather
		// than a Java null.
		if (TextUtils.isEmpty(SogouPlatform.userId)) {
			order_id = "null";
		} else {
			// The Sogou id is set as the charge's uid before the server order request.
			chargeInfo.setUid(SogouPlatform.userId);
			String objStr = SdkManager.getInstance(activity).createOrder(
					chargeInfo, channel);
			try {
				// A Java null is returned if the response is empty, lacks order_id or fails to
				// parse.
				if (!TextUtils.isEmpty(objStr)) {
					JSONObject obj = new JSONObject(objStr);
					if (obj.has("order_id")) {
						order_id = obj.getString("order_id");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return order_id;

	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData extData) {
		this.activity = activity;
		// Without a logged-in user nothing is sent.
		if (TextUtils.isEmpty(SogouPlatform.userId)) {
			return;
		}
		// The submit runs on its own thread, so this method returns at once.
		Thread thread = new Thread(new SogouExtendDataTask(this, activity,
				extData));
		thread.start();
	}
}
