/*
 * Reports a failed payment with -2 when the recharge callback's result is null or empty.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.CallbackDispatcher;

import com.jiubang.game2324.RechargeCallBack;

class RechargeFailHandler
        implements RechargeCallBack
{
    final Game3gSdkAdapter owner;

    RechargeFailHandler(Game3gSdkAdapter owner)
    {
        this.owner = owner;
    }

    public void callback(String result)
    {
        // A non-empty result sends no callback at all from this handler.
        if ((result == null) || (result.length() <= 0)) {
            CallbackDispatcher.notifyPayResult(this.owner.callBack, -2);
        }
    }
}
