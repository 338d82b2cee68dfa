package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.util.CallbackDispatcher;
import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.User;

/**
 * Handles the login of switchAccount: the new user is dispatched as a relogin, a failure with code -1.
 */
class SwitchAccountListener
        implements OperateCenter.OnLoginFinishedListener
{
    final Platform4399Sdk owner;

    SwitchAccountListener(Platform4399Sdk paramPlatform4399Sdk)
    {
        this.owner = paramPlatform4399Sdk;
    }

    public void onLoginFinished(boolean paramBoolean, int paramInt, User paramUser)
    {
        if (paramBoolean)
        {
            this.owner.uid = paramUser.getUid();
            CommonBackLoginInfo localCommonBackLoginInfo = CommonBackLoginInfo.getInstance();
            localCommonBackLoginInfo.userId = paramUser.getUid();
            localCommonBackLoginInfo.isChangeUser = true;
            localCommonBackLoginInfo.userName = paramUser.getName();
            localCommonBackLoginInfo.timestamp = (System.currentTimeMillis() + "");
            CallbackDispatcher.notifyLoginInfo(this.owner.activity, localCommonBackLoginInfo, "4399", this.owner.callBack);
            return;
        }
        CallbackDispatcher.notifyLoginResult(this.owner.activity, this.owner.callBack, -1);
    }
}
