/*
 * Logs each 4399 recharge result and maps it to the common pay result: success gives 0 and failure
 * gives -2.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.CallbackDispatcher;
import cn.draritro.commonsdk.util.Logger;
import cn.m4399.operate.OperateCenter;

class RechargeFinishListener
        implements OperateCenter.OnRechargeFinishedListener
{
    final Platform4399Sdk owner;

    RechargeFinishListener(Platform4399Sdk owner)
    {
        this.owner = owner;
    }

    public void onRechargeFinished(boolean success, int code, String msg)
    {
        Logger.log("Pay: [" + success + ", " + code + ", " + msg + "]");
        // code and msg are only logged; the game sees 0 or -2 whatever the code was.
        if (success)
        {
            CallbackDispatcher.notifyPayResult(this.owner.callBack, 0);
            return;
        }
        CallbackDispatcher.notifyPayResult(this.owner.callBack, -2);
    }
}
