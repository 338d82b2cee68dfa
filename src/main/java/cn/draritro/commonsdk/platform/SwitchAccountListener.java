package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.CallbackDispatcher;
import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.User;

/**
 * Handles the login of switchAccount like a switch from the 4399 SDK: the new user is kept and the
 * relogin goes out when the game's window is back; a failure is dispatched with code -1.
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
            new OperateInitListener(this.owner, this.owner.callBack).onSwitchUserAccountFinished(paramUser);
            return;
        }
        CallbackDispatcher.notifyLoginResult(this.owner.activity, this.owner.callBack, -1);
    }
}
