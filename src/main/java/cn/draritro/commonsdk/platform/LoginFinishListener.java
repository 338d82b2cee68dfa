/*
 * Receives the 4399 login result and logs it. On success it stores the uid on the owning
 * Platform4399Sdk and then reports the user; otherwise it reports -1.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.CallbackDispatcher;
import cn.draritro.commonsdk.util.Logger;
import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.User;

class LoginFinishListener
        implements OperateCenter.OnLoginFinishedListener
{
    final Platform4399Sdk owner;

    LoginFinishListener(Platform4399Sdk owner)
    {
        this.owner = owner;
    }

    public void onLoginFinished(boolean success, int code, User user)
    {
        // user is only concatenated here, so a null user prints as "null" instead of failing.
        String message = OperateCenter.getResultMsg(code) + ": " + user;
        Logger.log(message + "");
        if (success)
        {
            // Stored before dispatch, because createOrder on the owner refuses to build an order
            // while uid is empty.
            this.owner.uid = user.getUid();
            CallbackDispatcher.notifyLoginSuccess(this.owner.activity, this.owner.uid, user.getNick() + "", "4399", this.owner.callBack);
            return;
        }
        CallbackDispatcher.notifyLoginResult(this.owner.activity, this.owner.callBack, -1);
    }
}
