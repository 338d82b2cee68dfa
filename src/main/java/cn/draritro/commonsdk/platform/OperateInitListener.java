package cn.draritro.commonsdk.platform;

import android.text.TextUtils;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.User;

/**
 * Global OperateCenter listener for init, account switch and logout events.
 */
class OperateInitListener
        implements OperateCenter.OnInitGloabListener
{
    final Platform4399Sdk owner;
    final CommonSdkCallBack callBack;

    OperateInitListener(Platform4399Sdk paramPlatform4399Sdk, CommonSdkCallBack paramCommonSdkCallBack)
    {
        this.owner = paramPlatform4399Sdk;
        this.callBack = paramCommonSdkCallBack;
    }

    public void onInitFinished(boolean paramBoolean, User paramUser)
    {
        if (paramBoolean) {
            this.callBack.initOnFinish("初始化成功", 0);
        } else {
            this.callBack.initOnFinish("初始化失败", -1);
        }
    }

    public void onSwitchUserAccountFinished(User paramUser)
    {
        // A valid switch only updates state and sets accountChanged; the relogin itself is sent
        // later, in onFocusChanged.
        if ((paramUser != null) && (!TextUtils.isEmpty(paramUser.getUid())))
        {
            this.owner.uid = paramUser.getUid();
            CommonBackLoginInfo localCommonBackLoginInfo = CommonBackLoginInfo.getInstance();
            localCommonBackLoginInfo.userId = paramUser.getUid();
            localCommonBackLoginInfo.isChangeUser = true;
            localCommonBackLoginInfo.userName = paramUser.getName();
            // The timestamp is stored in milliseconds as a string.
            localCommonBackLoginInfo.timestamp = (System.currentTimeMillis() + "");
            this.owner.accountChanged = true;
            return;
        }
        // A null user or an empty uid is reported as a relogin with code 0 instead of a switch.
        this.owner.callBack.ReloginOnFinish("切换账号", 0);
    }

    public void onUserAccountLogout(boolean paramBoolean, int paramInt)
    {
        this.owner.uid = null;
        this.owner.callBack.ReloginOnFinish("注销账号", 0);
    }
}
