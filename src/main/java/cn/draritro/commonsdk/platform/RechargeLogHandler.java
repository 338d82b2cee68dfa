/*
 * Only logs the recharge callback's result text and sends nothing to the game.
 */
package cn.draritro.commonsdk.platform;

import android.text.TextUtils;

import cn.draritro.commonsdk.util.Logger;

import com.jiubang.game2324.RechargeCallBack;

class RechargeLogHandler
        implements RechargeCallBack
{
    final Game3gSdkAdapter owner;

    RechargeLogHandler(Game3gSdkAdapter owner)
    {
        this.owner = owner;
    }

    public void callback(String result)
    {
        Logger.log(result);
        // A result longer than one character is logged twice, once above and once here.
        if ((!TextUtils.isEmpty(result)) && (result.length() > 1)) {
            Logger.log(result);
        }
    }
}
