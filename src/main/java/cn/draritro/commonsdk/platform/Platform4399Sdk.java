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

/**
 * ChannelSdk backed by OperateCenter. Most entry points store the latest Activity so that
 * listeners can use it through owner.activity.
 */
public class Platform4399Sdk
        implements ChannelSdk
{
    /**
     * Static, so it holds the start time of the most recent login across instances; login sets it.
     */
    static long loginStartTime = 0L;
    Activity activity;
    /**
     * Set by the switch-account callback and consumed on the next window-focus gain, so the
     * relogin is dispatched only while the game has focus.
     */
    boolean accountChanged;
    CommonSdkCallBack callBack;
    OperateCenter operateCenter;
    /**
     * Only set by the login and account-switch callbacks; createOrderId refuses to create an order
     * while this is empty.
     */
    String uid = null;

    @Override
    public String createOrder(CommonSdkChargeInfo paramCommonSdkChargeInfo, Activity paramActivity)
    {
        // The method returns the string "null" when not logged in or when the uid is empty,
        // returns Java null when the response has no order_id or fails to parse, and otherwise
        // returns the order_id.
        String str = null;
        if (!this.operateCenter.isLogin()) {
            str = "null";
        } else if (TextUtils.isEmpty(this.uid)) {
            str = "null";
        } else {
            // The uid is copied onto the charge info before the order request, so the order is
            // tied to the current user.
            paramCommonSdkChargeInfo.setUid(this.uid);
            String localObject = SdkManager.getInstance(paramActivity).createOrder(paramCommonSdkChargeInfo, "4399");
            try
            {
                if (!TextUtils.isEmpty(localObject))
                {
                    JSONObject localJSONObject = new JSONObject(localObject);
                    if (localJSONObject.has("order_id")) {
                        str = localJSONObject.getString("order_id");
                    }
                }
            }
            catch (JSONException localJSONException)
            {
                // Parse errors are swallowed, so the caller sees a null order id.
                localJSONException.printStackTrace();
            }
        }
        return str;
    }

    @Override
    public void destroy(Activity paramActivity)
    {
        this.activity = paramActivity;
        if (this.operateCenter != null) {
            this.operateCenter.destroy();
        }
    }

    @Override
    public boolean openUserCenter(Activity paramActivity)
    {
        this.activity = paramActivity;
        return false;
    }

    @Override
    public void init(Activity paramActivity, CommonSdkInitInfo paramCommonSdkInitInfo, CommonSdkCallBack paramCommonSdkCallBack)
    {
        this.activity = paramActivity;
        this.callBack = paramCommonSdkCallBack;
        // The app id is read as text, so a missing one is empty and fails init.
        String str = PhoneInfoUtil.getAppIdSting(paramActivity);
        if (TextUtils.isEmpty(str))
        {
            paramCommonSdkCallBack.initOnFinish("初始化失败,CommonSdkInitInfo为空", -1);
            return;
        }
        // Portrait maps to orientation 1 and landscape to 0 in the operate config.
        int i = paramCommonSdkInitInfo.isLandScape() ? 0 : 1;
        boolean bool = paramCommonSdkInitInfo.isDebug();
        this.operateCenter = OperateCenter.getInstance();
        OperateCenterConfig localOperateCenterConfig = new OperateCenterConfig.Builder(paramActivity).setDebugEnabled(bool).setOrientation(i).setPopLogoStyle(OperateCenterConfig.PopLogoStyle.POPLOGOSTYLE_ONE).setPopWinPosition(OperateCenterConfig.PopWinPosition.POS_LEFT).setSupportExcess(false).setGameKey(str).build();
        this.operateCenter.setConfig(localOperateCenterConfig);
        // Init results and account events both arrive through this listener, which keeps
        // references to this instance and to the callback.
        this.operateCenter.init(paramActivity, new OperateInitListener(this, paramCommonSdkCallBack));
    }

    @Override
    public boolean isSwitchAccountSupported(Activity paramActivity)
    {
        this.activity = paramActivity;
        return false;
    }

    @Override
    public boolean logoutAccount(Activity paramActivity)
    {
        this.activity = paramActivity;
        if (this.operateCenter != null) {
            this.operateCenter.logout();
        }
        return true;
    }

    @Override
    public void login(Activity paramActivity, CommonSdkLoginInfo paramCommonSdkLoginInfo)
    {
        this.activity = paramActivity;
        // Setting isFirst and the start time before login means reports measure elapsed time from
        // this call.
        PhoneInfoUtil.isFirst = true;
        loginStartTime = System.currentTimeMillis();
        this.operateCenter.login(paramActivity, new LoginFinishListener(this));
    }

    @Override
    public void setDebugMode(boolean paramBoolean) {}

    @Override
    public void setFloatVisible(Activity paramActivity, boolean paramBoolean)
    {
        this.activity = paramActivity;
        if ((paramBoolean) && (this.accountChanged))
        {
            // Relogin is announced with code 4 before dispatch, and the flag is cleared so one
            // account switch triggers only once.
            this.callBack.ReloginOnFinish("切换账号", 4);
            CallbackDispatcher.notifyLoginInfo(paramActivity, CommonBackLoginInfo.getInstance(), "4399", this.callBack);
            this.accountChanged = false;
        }
    }

    @Override
    public void pay(Activity paramActivity, CommonSdkChargeInfo paramCommonSdkChargeInfo)
    {
        this.activity = paramActivity;
        // operateCenter is used without a null check, so init must have run first.
        if (!this.operateCenter.isLogin())
        {
            this.callBack.chargeOnFinish("请先登录", -1);
        }
        else if (paramCommonSdkChargeInfo.getAmount() >= 100)
        {
            int i = paramCommonSdkChargeInfo.getAmount() / 100;
            this.operateCenter.recharge(paramActivity, Integer.valueOf(paramCommonSdkChargeInfo.getAmount() / 100), paramCommonSdkChargeInfo.getOrderId(), paramCommonSdkChargeInfo.getProductName(), new RechargeFinishListener(this));
        }
        else
        {
            this.callBack.chargeOnFinish("充值金额要大于等于1元", -1);
        }
    }

    @Override
    public boolean exit(Activity paramActivity)
    {
        this.activity = paramActivity;
        if (this.operateCenter != null) {
            this.operateCenter.shouldQuitGame(paramActivity, new QuitGameListener(this));
        }
        return true;
    }

    @Override
    public void submitExtendData(Activity paramActivity, CommonSdkExtendData paramCommonSdkExtendData)
    {
        // The report runs on a new thread each call; the activity is not stored here, unlike other
        // entry points.
        new Thread(new ReportTask4399(this, paramCommonSdkExtendData, paramActivity)).start();
    }

    @Override
    public void switchAccount(Activity paramActivity, CommonSdkLoginInfo paramCommonSdkLoginInfo)
    {
        this.activity = paramActivity;
        // The switch result is delivered through SwitchAccountListener, separately from the
        // onSwitchUserAccountFinished callback.
        this.operateCenter.switchAccount(paramActivity, new SwitchAccountListener(this));
    }
}
