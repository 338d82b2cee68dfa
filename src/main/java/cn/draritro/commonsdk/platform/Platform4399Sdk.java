/*
 * Implements the common channel interface on top of the 4399 OperateCenter. init must run first:
 * it builds the config from the app id and init options and sets operateCenter, which login, pay
 * and switchAccount call without a null check. The login, switch and logout listeners write uid
 * and accountChanged back into this object, and createOrder and setFloatVisible read them. Most
 * methods also record the activity they were given so that listeners can reach it.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.SdkManager;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.CallbackDispatcher;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateCenterConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class Platform4399Sdk
        implements ChannelSdk
{
    /**
     * Static, so it holds the start time of the latest login across all instances.
     */
    static long loginStartTime = 0L;
    Activity activity;
    boolean accountChanged;
    CommonSdkCallBack callBack;
    OperateCenter operateCenter;
    /**
     * Null until a login or switch succeeds, and set back to null on logout.
     */
    String uid = null;

    @Override
    public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity)
    {
        String orderId = null;
        // Both refusals return the text "null", not a null reference, so callers must test for
        // that string.
        if (!this.operateCenter.isLogin()) {
            orderId = "null";
        } else if (TextUtils.isEmpty(this.uid)) {
            orderId = "null";
        } else {
            // uid goes into the charge info first, so the order request carries the logged-in
            // user.
            chargeInfo.setUid(this.uid);
            String reply = SdkManager.getInstance(activity).createOrder(chargeInfo, "4399");
            try
            {
                if (!TextUtils.isEmpty(reply))
                {
                    JSONObject json = new JSONObject(reply);
                    // A reply with no order_id, or one that fails to parse, leaves orderId as a
                    // real null, unlike the "null" text above.
                    if (json.has("order_id")) {
                        orderId = json.getString("order_id");
                    }
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        return orderId;
    }

    @Override
    public void destroy(Activity activity)
    {
        this.activity = activity;
        if (this.operateCenter != null) {
            this.operateCenter.destroy();
        }
    }

    @Override
    public boolean openUserCenter(Activity activity)
    {
        this.activity = activity;
        return false;
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack)
    {
        this.activity = activity;
        this.callBack = callBack;
        // The app id is read as text, so a missing one is empty and fails init.
        String gameKey = PhoneInfoUtil.getAppIdSting(activity);
        // An empty app id ends init with code -1, and operateCenter is then never set.
        if (TextUtils.isEmpty(gameKey))
        {
            callBack.initOnFinish("初始化失败,CommonSdkInitInfo为空", -1);
            return;
        }
        // Landscape maps to orientation 0, portrait to 1.
        int orientation = initInfo.isLandScape() ? 0 : 1;
        boolean debug = initInfo.isDebug();
        this.operateCenter = OperateCenter.getInstance();
        OperateCenterConfig config = new OperateCenterConfig.Builder(activity).setDebugEnabled(debug).setOrientation(orientation).setPopLogoStyle(OperateCenterConfig.PopLogoStyle.POPLOGOSTYLE_ONE).setPopWinPosition(OperateCenterConfig.PopWinPosition.POS_LEFT).setSupportExcess(false).setGameKey(gameKey).build();
        this.operateCenter.setConfig(config);
        // The outcome of init arrives later through OperateInitListener, not through this method.
        this.operateCenter.init(activity, new OperateInitListener(this, callBack));
    }

    @Override
    public boolean isSwitchAccountSupported(Activity activity)
    {
        this.activity = activity;
        return false;
    }

    @Override
    public boolean logoutAccount(Activity activity)
    {
        this.activity = activity;
        if (this.operateCenter != null) {
            this.operateCenter.logout();
        }
        // Returns true even when operateCenter is null and nothing was logged out.
        return true;
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo loginInfo)
    {
        this.activity = activity;
        // isFirst and loginStartTime are set before the SDK login call, so both hold new values
        // even if the login then fails.
        PhoneInfoUtil.isFirst = true;
        loginStartTime = System.currentTimeMillis();
        this.operateCenter.login(activity, new LoginFinishListener(this));
    }

    @Override
    public void setDebugMode(boolean isDebug) {}

    @Override
    public void setFloatVisible(Activity activity, boolean isShow)
    {
        this.activity = activity;
        // Sends the deferred switch only when the float is being shown and a switch is pending;
        // the flag is cleared afterwards, so it goes out once.
        if ((isShow) && (this.accountChanged))
        {
            this.callBack.ReloginOnFinish("切换账号", 4);
            CallbackDispatcher.notifyLoginInfo(activity, CommonBackLoginInfo.getInstance(), "4399", this.callBack);
            this.accountChanged = false;
        }
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo chargeInfo)
    {
        this.activity = activity;
        if (!this.operateCenter.isLogin())
        {
            this.callBack.chargeOnFinish("请先登录", -1);
        }
        else if (chargeInfo.getAmount() >= 100)
        {
            this.operateCenter.recharge(activity, Integer.valueOf(chargeInfo.getAmount() / 100), chargeInfo.getOrderId(), chargeInfo.getProductName(), new RechargeFinishListener(this));
        }
        else
        {
            this.callBack.chargeOnFinish("充值金额要大于等于1元", -1);
        }
    }

    @Override
    public boolean exit(Activity activity)
    {
        this.activity = activity;
        if (this.operateCenter != null) {
            this.operateCenter.shouldQuitGame(activity, new QuitGameListener(this));
        }
        // Returns true at once; the quit decision comes later through QuitGameListener.
        return true;
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData extendData)
    {
        // Each call starts a new thread, and unlike the other methods it does not update
        // this.activity.
        new Thread(new ReportTask4399(this, extendData, activity)).start();
    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo)
    {
        this.activity = activity;
        this.operateCenter.switchAccount(activity, new SwitchAccountListener(this));
    }
}
