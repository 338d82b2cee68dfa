/*
 * Relays init, account-switch and logout events from the 4399 operate center into the owner's
 * state and the common callback. A switch to a known user is not reported at once: it fills the
 * shared CommonBackLoginInfo and sets accountChanged, and Platform4399Sdk.setFloatVisible sends it
 * later.
 */
package cn.draritro.commonsdk.platform;

import android.text.TextUtils;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.User;

class OperateInitListener
        implements OperateCenter.OnInitGloabListener
{
    final Platform4399Sdk owner;
    final CommonSdkCallBack callBack;

    OperateInitListener(Platform4399Sdk owner, CommonSdkCallBack callBack)
    {
        this.owner = owner;
        this.callBack = callBack;
    }

    public void onInitFinished(boolean success, User user)
    {
        if (success) {
            this.callBack.initOnFinish("初始化成功", 0);
        } else {
            this.callBack.initOnFinish("初始化失败", -1);
        }
    }

    public void onSwitchUserAccountFinished(User user)
    {
        if ((user != null) && (!TextUtils.isEmpty(user.getUid())))
        {
            this.owner.uid = user.getUid();
            CommonBackLoginInfo loginInfo = CommonBackLoginInfo.getInstance();
            loginInfo.userId = user.getUid();
            loginInfo.isChangeUser = true;
            loginInfo.userName = user.getName();
            loginInfo.timestamp = (System.currentTimeMillis() + "");
            this.owner.accountChanged = true;
            return;
        }
        // Reached when the switch yields no user or an empty uid; the game gets a relogin with
        // code 0, and uid keeps its old value.
        this.owner.callBack.ReloginOnFinish("切换账号", 0);
    }

    public void onUserAccountLogout(boolean fromUser, int code)
    {
        // Cleared first, so createOrder returns "null" until a new login sets uid again.
        this.owner.uid = null;
        this.owner.callBack.ReloginOnFinish("注销账号", 0);
    }
}
