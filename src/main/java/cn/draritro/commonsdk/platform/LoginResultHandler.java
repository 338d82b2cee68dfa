package cn.draritro.commonsdk.platform;

import android.app.Activity;

import cn.draritro.commonsdk.util.CallbackDispatcher;

import com.jiubang.game2324.LoginCallBack;

/**
 * Login callback: on success it records the uid and passes the login through as channel "3g", and
 * on failure it defers to the owner.
 */
class LoginResultHandler
        extends LoginCallBack
{
    final Game3gSdkAdapter owner;
    final Activity activity;

    LoginResultHandler(Game3gSdkAdapter owner, Activity activity)
    {
        this.owner = owner;
        this.activity = activity;
    }

    public void callback(int result, String uid, String msg)
    {
        if (result == 1)
        {
            // The uid is stored in the static field before dispatch, so reporting code that reads
            // Game3gSdkAdapter.uid sees this user.
            Game3gSdkAdapter.uid = uid;
            CallbackDispatcher.notifyLoginSuccess(this.activity, uid, "", "3g", this.owner.callBack);
            return;
        }
        this.owner.onLoginFailed();
    }
}
