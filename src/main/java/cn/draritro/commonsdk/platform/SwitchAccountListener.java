/*
 * Reports the account-switch login for 4399. The login info is the shared CommonBackLoginInfo
 * singleton, so any field not set here keeps its value from an earlier login. The owner's activity
 * and callBack must already be set when this runs.
 */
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

    SwitchAccountListener(Platform4399Sdk owner)
    {
        this.owner = owner;
    }

    public void onLoginFinished(boolean success, int code, User user)
    {
        if (success)
        {
            // Stored first, so later orders and reports made through the owner use the switched-to
            // account.
            this.owner.uid = user.getUid();
            CommonBackLoginInfo loginInfo = CommonBackLoginInfo.getInstance();
            loginInfo.userId = user.getUid();
            // True marks this as a change of user; a normal login through CallbackDispatcher sets
            // it back to false.
            loginInfo.isChangeUser = true;
            loginInfo.userName = user.getName();
            // Milliseconds since the epoch, as text.
            loginInfo.timestamp = (System.currentTimeMillis() + "");
            CallbackDispatcher.notifyLoginInfo(this.owner.activity, loginInfo, "4399", this.owner.callBack);
            return;
        }
        CallbackDispatcher.notifyLoginResult(this.owner.activity, this.owner.callBack, -1);
    }
}
