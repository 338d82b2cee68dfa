package cn.draritro.commonsdk.platform;

import android.text.TextUtils;

import cn.draritro.commonsdk.util.Logger;

import com.jiubang.game2324.RechargeCallBack;

/**
 * Logs the recharge callback string; strings longer than one character are logged twice.
 */
class RechargeLogHandler
        implements RechargeCallBack
{
    final LoginSession owner;

    RechargeLogHandler(LoginSession paramLoginSession)
    {
        this.owner = paramLoginSession;
    }

    public void callback(String paramString)
    {
        Logger.log(paramString);
        if ((!TextUtils.isEmpty(paramString)) && (paramString.length() > 1)) {
            Logger.log(paramString);
        }
    }
}
