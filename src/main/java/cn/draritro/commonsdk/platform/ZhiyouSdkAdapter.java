/*
 * Adapts the Zhiyou SdkProxy to the common ChannelSdk interface, using channel code "huanliu" for
 * the order and report servers. init checks for an init info object and channel parameters before
 * starting SdkProxy init; login stamps loginTime and lets ZhiyouLoginCallback fill userId, which
 * createOrder needs. pay builds a PayData from the charge info, and submitExtendData hands
 * reporting to ExtendDataReportTask on a new thread. Most methods first store the given activity,
 * so callbacks use the one passed most recently.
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
import cn.draritro.commonsdk.util.MoneyUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.zhiyou.common.PayData;
import com.zhiyou.proxy.SdkProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhiyouSdkAdapter implements ChannelSdk {
	/**
	 * Read in init and only checked for being non-empty there.
	 */
	private String[] jodoData;// 渠道参数
	Activity activity;// 程序运行中的activity
	/**
	 * Set by ZhiyouLoginCallback on a successful login; read by createOrder, LoginSuccessRunnable
	 * and ExtendDataReportTask. Unlike loginTime it belongs to this instance.
	 */
	String userId = null;// 登陆成功返回的用户Id
	/**
	 * Static and set in login; ExtendDataReportTask subtracts it from the current time and sends
	 * the difference in seconds.
	 */
	static long loginTime = 0;// 登陆时的时间
	CommonSdkCallBack callBack;

	/**
	 * 创建订单,成功时返回订单号
	 */
	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
		String orderId = null;
		// Without a user the string "null" is returned; an empty, unparseable or order_id-less
		// reply gives Java null instead.
		if (TextUtils.isEmpty(userId)) {
			orderId = "null";
		} else {
			chargeInfo.setUid(userId);
			String reply = SdkManager.getInstance(activity).createOrder(chargeInfo, "huanliu");
			JSONObject jsonObject;
			try {
				if (!TextUtils.isEmpty(reply)) {
					jsonObject = new JSONObject(reply);

					if (jsonObject.has("order_id")) {
						orderId = jsonObject.getString("order_id");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return orderId;
	}

	/**
	 * 调用支付方法
	 */
	@Override
	public void pay(final Activity activity, CommonSdkChargeInfo chargeInfo) {
		this.activity = activity;
		String appName = PhoneInfoUtil.getAppName(activity);// 游戏名称
		// The virtual currency count is the amount divided by 100.0 and multiplied by the rate
		// through MoneyUtil; the int cast drops any fraction.
		int zhiyouMoney = (int) MoneyUtil.multiply(
				MoneyUtil.divide(chargeInfo.getAmount(), 100.0),
				chargeInfo.getRate());// 虚拟货币数量
		// The count is prefixed to the product name, so 60 and "gems" give "60gems".
		String productName = zhiyouMoney + chargeInfo.getProductName();// 产品描述
		// GAMEID is read from the shzy_config.properties asset.
		String gameId = PhoneInfoUtil.getAssetsPropertiesData(this.activity,
				"shzy_config.properties", "GAMEID");
		PayData data = new PayData();
		data.setAppName(appName);// 游戏名称
		data.setAppNickName(chargeInfo.getRoleName() + "");// 角色名称
		data.setCustomTradeNum(chargeInfo.getOrderId());// 商户订单号
		data.setProductId(chargeInfo.getProductId());// 商品Id
		data.setProductName(productName);// 产品描述
		// The amount goes as given, not divided by 100 as for the currency count.
		data.setMoneyAmount(String.valueOf(chargeInfo.getAmount()));// 支付金额
		data.setGoodsNum(String.valueOf(zhiyouMoney));// 商品数量
		data.setExchangeRate(String.valueOf(chargeInfo.getRate()));// 支付金额:虚拟货币比例
		data.setMoneyUnit(chargeInfo.getProductName());// 虚拟货币名称
		data.setSubChannel("100");// 子渠道号
		data.setServerId(chargeInfo.getServerId());// 服务号
		// For game id "1001" and order "A7" this is "1001||A7".
		data.setAppExt(gameId + "||" + chargeInfo.getOrderId());// 扩展参数:游戏ID和订单号

		SdkProxy.getInstance().pay(activity, data,
				new ZhiyouPayCallback(this));
	}

	/**
	 * 上报信息调用的方法
	 */
	@Override
	public void submitExtendData(Activity activity,
			CommonSdkExtendData extendData) {
		// Each report gets its own thread; unlike the JD adapter there is no user check here,
		// since ExtendDataReportTask itself skips the report when userId is empty or extendData is
		// null.
		Thread thread = new Thread(new ExtendDataReportTask(this, extendData,
				activity));
		thread.start();

	}

	/**
	 * 初始化方法
	 */
	@Override
	public void init(Activity activity, CommonSdkInitInfo sdkInitInfo,
			CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		jodoData = PhoneInfoUtil.getJODOData(this.activity);// 获取渠道参数

		// sdkInitInfo is only checked for null; none of its values are used.
		if (sdkInitInfo == null) {
			callBack.initOnFinish("\u521d\u59cb\u5316\u5931\u8d25,CommonSdkInitInfo\u4e3a\u7a7a", -1);

		} else if (jodoData == null || jodoData.length <= 0) {
			callBack.initOnFinish("\u521d\u59cb\u5316\u5931\u8d25,\u53c2\u6570\u4e3a\u7a7a", -1);

		} else {
			// 初始化方法
			SdkProxy.getInstance().init(activity, new ZhiyouInitCallback(this, callBack));
		}
	}

	/**
	 * 登陆方法,登陆成功后显示浮标
	 */
	@Override
	public void login(Activity activity, CommonSdkLoginInfo sdkLoginInfo) {
		this.activity = activity;
		// ExtendDataReportTask also sets this flag to true after each report.
		PhoneInfoUtil.isFirst = true;// 是否为第一次登陆
		loginTime = System.currentTimeMillis();
		SdkProxy.getInstance().login(activity, null, new ZhiyouLoginCallback(this, activity));
	}



	/**
	 * 不需要处理此方法
	 */
	@Override
	public void setDebugMode(boolean isDebug) {
	}

	/**
	 * 是否显示注销按钮 true 显示 ,false 不显示
	 */
	@Override
	public boolean openUserCenter(Activity activity) {
		this.activity = activity;
		return false;
	}

	/**
	 * 是否显示sdk账号 true 显示 ,false 不显示
	 */
	@Override
	public boolean isSwitchAccountSupported(Activity activity) {
		this.activity = activity;
		return false;
	}

	/**
	 * 登出方法
	 */
	@Override
	public boolean logoutAccount(Activity activity) {
		this.activity = activity;
		// The logout is reported as done by returning true whether or not SdkProxy exists.
		if(SdkProxy.getInstance()!=null){
			SdkProxy.getInstance().logout(activity);
		}
		return true;
	}



	/**
	 * 当Activity调用OnResume或onPause方法时回调的方法:如果不为空则调用showbar(Activity
	 * activity,boolean bShow) 方法显示浮标
	 */
	@Override
	public void setFloatVisible(Activity activity, boolean visible) {
		this.activity = activity;
		//当SdkProxy.getInstance();不为空的时候执行
		if (SdkProxy.getInstance() != null) {
			if (visible) {
				// 当Activity调用OnResume方法时调用的方法
				SdkProxy.getInstance().onResume(activity, new ZhiyouResumeCallback(this));
				// The floating bar is shown again on resume only while the SDK holds a user id,
				// that is after a login.
				if(!TextUtils.isEmpty(SdkProxy.getInstance().getUserData().getId())){
					SdkProxy.getInstance().showbar(activity, true);// 显示浮标
				}
			}else{
				// 当Activity调用OnPause方法时调用的方法
				SdkProxy.getInstance().showbar(activity, false);// 隐藏浮标

				// The bar is hidden before the SDK is told about the pause.
				SdkProxy.getInstance().onPause(activity);
			}

		}
	}


	/**
	 * 退出游戏方法
	 */
	@Override
	public boolean exit(Activity activity) {
		this.activity = activity;
		// Returns true at once; the end of the exit flow arrives later in ZhiyouExitCallback.
		SdkProxy.getInstance().onExit(activity, new ZhiyouExitCallback(this));
		return true;
	}

	/**
	 * 切换账号的方法
	 */
	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		// Switching runs login again, which resets isFirst and restamps loginTime.
		login(activity, loginInfo);

	}

	/**
	 * Activity销毁时调用
	 */
	@Override
	public void destroy(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 生命周期停止的时候调用的方法
	 */
	public static void stopSdk(Activity activity) {
		// Static, so it can be called without an adapter instance; it only forwards to
		// SdkProxy.onStop.
		SdkProxy.getInstance().onStop(activity);
	}
}
